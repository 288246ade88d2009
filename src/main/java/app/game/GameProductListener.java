package app.game;

import com.google.android.material.chip.ChipGroup;

/**
 * The game screen's handler also hears the category chips (GameActivity sets it on chipFilter).
 */
public interface GameProductListener extends ChipGroup.OnCheckedChangeListener {
}
