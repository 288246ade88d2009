/*
 * Volley JSON request whose constructor picks both the endpoint and a mode that getHeaders later
 * switches on. The two GET constructors store a plain token string and send it as a Bearer header.
 * The POST constructor stores the PIN screen itself, reads the current token from its preference
 * manager each time headers are built, and also declares a JSON content type.
 */
package app.ui2;

import app.pin.PinResponseListener;

import com.v38s.SetPinActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

public final class ApiRequest extends JsonObjectRequest {
    /**
     * Holds a String in modes 0 and 1 but a SetPinActivity in mode 2, and getHeaders casts it
     * according to the mode.
     */
    public final Object token;
    public final int mode;

    public ApiRequest(ReferralProfileCallback listener, ReferralProfileCallback errorListener, String token) {
        super(Request.Method.GET, com.v38s.api.BackendConfig.baseUrl() + "users/api/profile.php", null, listener, errorListener);
        this.mode = 0;
        this.token = token;
    }

    @Override
    public final Map getHeaders() {
        switch (this.mode) {
            case 0:
                HashMap headers = new HashMap();
                headers.put("Authorization", "Bearer " + ((String) this.token));
                return headers;
            case 1:
                HashMap headers2 = new HashMap();
                headers2.put("Authorization", "Bearer " + ((String) this.token));
                return headers2;
            default:
                HashMap headers3 = new HashMap();
                // The token is fetched when Volley asks for headers, not when the request is
                // built.
                SetPinActivity setPinActivity = (SetPinActivity) this.token;
                headers3.put("Authorization", "Bearer " + setPinActivity.prefManager.getToken());
                headers3.put("Content-Type", "application/json");
                return headers3;
        }
    }

    public ApiRequest(PrivacyPolicyCallback listener, PrivacyPolicyCallback errorListener, String token) {
        super(Request.Method.GET, com.v38s.api.BackendConfig.baseUrl() + "users/api/api_syarat_ketentuan.php", null, listener, errorListener);
        this.mode = 1;
        this.token = token;
    }

    public ApiRequest(SetPinActivity setPinActivity, JSONObject jsonObject, PinResponseListener listener, ActionHandler2 errorListener) {
        super(Request.Method.POST, com.v38s.api.BackendConfig.baseUrl() + "users/api/update_profile.php", jsonObject, listener, errorListener);
        this.mode = 2;
        this.token = setPinActivity;
    }
}
