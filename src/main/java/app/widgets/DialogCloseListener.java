/*
 * Dismisses the dialog given at construction when the view it is attached to is clicked.
 */
package app.widgets;

import android.app.Dialog;
import android.view.View;

/** Closes a dialog on click (kind 0: dashboard tile dialog, 1: all-menu tile dialog). */
public final class DialogCloseListener implements View.OnClickListener {
    /**
     * Kept per listener, so each instance closes only its own dialog.
     */
    public final Dialog dialog;
    public final int kind;

    public DialogCloseListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
