/*
 * Maps the category number fixed at construction to a purchase screen and starts that screen from
 * PromoActivity. A category without a screen gets a short toast instead.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.v38s.GameActivity;
import com.v38s.MyRepActivity;
import com.v38s.PlnPrabayarActivity;
import com.v38s.PromoActivity;
import com.v38s.PulsaActivity;

/**
 * PromoActivity's category buttons: 0 Pulsa, 1 PLN, 2 PDAM, 3 TV/Internet, 4 Game. Each opens the
 * purchase screen of its category; PDAM has no screen in the app yet.
 */
public final class PromoClickListener implements View.OnClickListener {
    public final PromoActivity activity;
    public final int category;

    public PromoClickListener(PromoActivity activity, int category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        Class<?> target;
        // Number 2 has no case and falls through to default.
        switch (category) {
            case 0:
                target = PulsaActivity.class;
                break;
            case 1:
                target = PlnPrabayarActivity.class;
                break;
            case 3:
                target = MyRepActivity.class;
                break;
            case 4:
                target = GameActivity.class;
                break;
            // Any unlisted number, such as 2 or a negative value, ends here with a toast and
            // starts nothing.
            default:
                Toast.makeText(activity, "Segera Hadir", Toast.LENGTH_SHORT).show();
                return;
        }
        // Reached only after a case has set target, so target is never null here.
        activity.startActivity(new Intent(activity, target));
    }
}
