/*
 * A checkbox that can tint its button from theme colors, building the tint list lazily once and
 * reapplying it on attach when no tint is set. Each of the four state rows pairs with a color
 * layered over the surface color. Enabled and checked uses the full activated color, enabled and
 * unchecked uses the on-surface color at 0.54, and both disabled rows use it at 0.38.
 */
package ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import com.google.android.material.color.MaterialColors;
import graphics.MaterialColorLayer;
import android.util.AttributeSet;

import widget.TintCheckBox;

public final class MaterialCheckBox extends TintCheckBox {
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;
    /**
     * Row order must match the index order of the colors array; a negated attribute means that
     * state must be absent.
     */
    public static final int[][] MATERIAL_STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Once built, the list is reused, so theme colors read at first use stay in effect for
        // this view.
        if (this.materialTintList == null) {
            int[] colors = new int[MATERIAL_STATES.length];
            int activatedColor = MaterialColors.getColor(this, 2130968831);
            int onSurfaceColor = MaterialColors.getColor(this, 2130968850);
            int surfaceColor = MaterialColors.getColor(this, 2130968873);
            colors[0] = MaterialColorLayer.layer(surfaceColor, 1.0f, activatedColor);
            colors[1] = MaterialColorLayer.layer(surfaceColor, 0.54f, onSurfaceColor);
            colors[2] = MaterialColorLayer.layer(surfaceColor, 0.38f, onSurfaceColor);
            colors[3] = MaterialColorLayer.layer(surfaceColor, 0.38f, onSurfaceColor);
            this.materialTintList = new ColorStateList(MATERIAL_STATES, colors);
        }
        return this.materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The themed tint is restored on attach only when the flag is on and no button tint is
        // present, so an explicitly set tint is left in place.
        if (this.useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Turning the option off clears the button tint entirely; the cached list is kept for
            // the next time it is turned on.
            setButtonTintList(null);
        }
    }
}
