package app.ui2;

import androidx.annotation.NonNull;

import com.v38s.PinLoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ProfileRequest2 extends W0.f_2 {

    public final int mode;

    public final PinLoginActivity activity;

    public ProfileRequest2(
        final PinLoginActivity activity,
        final V0.l_2 listener,
        final V0.k_2 errorListener,
        final int mode) {
        super(
            0,
            "https://walletapp.example/users/api/profile.php",
            null,
            listener,
            errorListener
        );
        this.mode = mode;
        this.activity = activity;
    }

    @NonNull
    @Override
    public final Map g() {
        final PinLoginActivity activity = this.activity;
        final HashMap map = new HashMap();
        switch (mode) {
            case 0:
                map.put("Authorization", "Bearer " + activity.authToken);
                break;
            case 1:
                map.put("Authorization", "Bearer " + activity.authToken);
                break;
            case 2:
                map.put("Authorization", "Bearer " + activity.authToken);
                map.put("Content-Type", "application/json");
                break;
            default:
                map.put("Authorization", "Bearer " + activity.authToken);
                map.put("Content-Type", "application/json");
                break;
        }
        return map;
    }

    public ProfileRequest2(
        final PinLoginActivity activity,
        final JSONObject jSONObject,
        final V0.l_2 listener,
        final V0.k_2 errorListener,
        final int mode) {
        super(
            1,
            "https://walletapp.example/users/api/update_profile.php",
            jSONObject,
            listener,
            errorListener
        );
        this.mode = mode;
        this.activity = activity;
    }
}
