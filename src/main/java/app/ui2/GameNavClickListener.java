/*
 * Serves two buttons of GameActivity, chosen by kind. Kind 0 closes the activity. Any other kind
 * opens PromoActivity through the activity's pickLauncher, so the result goes to the callback
 * registered for that launcher.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.v38s.GameActivity;
import com.v38s.PromoActivity;

public final class GameNavClickListener implements View.OnClickListener {
    public final int kind;
    public final GameActivity activity;

    public GameNavClickListener(GameActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                int i = GameActivity.EMPTY_CONSTANT;
                this.activity.finish();
                return;
            default:
                this.activity.pickLauncher.launch(new Intent(this.activity, PromoActivity.class));
                return;
        }
    }
}
