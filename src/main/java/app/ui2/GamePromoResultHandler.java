/*
 * Acts as two callbacks for GameActivity. As an activity-result callback, it takes the Promo
 * returned by the promo picker, stores its discount and code in the activity, and shows the code
 * in the promo field with a drop-down arrow. As a chip-group listener, it rebuilds gameItems from
 * allGames and refreshes gameAdapter.
 */
package app.ui2;

import android.app.Activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.game.GameProductListener;

import com.v38s.GameActivity;
import com.v38s.R;
import com.v38s.models.ProdukGame;
import com.v38s.models.Promo;

public final class GamePromoResultHandler implements ActivityResultCallback, GameProductListener {
    public final GameActivity activity;

    public GamePromoResultHandler(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult r = (ActivityResult) result;
        int i = GameActivity.EMPTY_CONSTANT;
        GameActivity gameActivity = this.activity;
        gameActivity.getClass();
        // Cancelled results, results without data, and data without a promo_selected extra all
        // leave the current promo unchanged.
        if (r.getResultCode() == Activity.RESULT_OK) {
            Intent data = r.getData();
            if (data == null) {
                return;
            }
            Promo promo = (Promo) data.getSerializableExtra("promo_selected");
            if (promo != null) {
                gameActivity.promoDiscount = promo.getPotongan();
                gameActivity.selectedPromoCode = promo.getCode();
                gameActivity.promoInput.setText(gameActivity.selectedPromoCode);
                Drawable arrow = ContextCompat.getDrawable(gameActivity, R.drawable.ic_baseline_arrow_drop_down_24);
                if (arrow != null) {
                    // The arrow is sized to 80% of the field's line height and truncated to an
                    // int. For example, a line height of 50 px gives a 40 by 40 icon.
                    int size = (int) (gameActivity.promoInput.getLineHeight() * 0.8);
                    arrow.setBounds(0, 0, size, size);
                    gameActivity.promoInput.setCompoundDrawablesRelative(null, null, arrow, null);
                }
            }
        }
    }

    /**
     * Shows the games of the checked chip's name, or every game when no chip is checked.
     */
    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        Chip chip = group.findViewById(checkedId);
        GameActivity gameActivity = this.activity;
        // Clearing first means gameItems holds only the matches after the loop. allGames is left
        // untouched, so it remains the full source for every later filter.
        gameActivity.gameItems.clear();
        for (Object game : gameActivity.allGames) {
            // The name comparison ignores case, so a chip reading ABC matches a game named abc.
            if (chip == null || chip.getText().toString().equalsIgnoreCase(((ProdukGame) game).getNamaGame())) {
                gameActivity.gameItems.add(game);
            }
        }
        // notifyDataSetChanged redraws the whole list, because any number of items may have been
        // added or removed.
        gameActivity.gameAdapter.notifyDataSetChanged();
    }
}
