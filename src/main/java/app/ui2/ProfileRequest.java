/*
 * Builds Volley JSON requests for the profile edit screen. One constructor makes a GET of the
 * current profile with mode 0; the other makes a POST of a JSON body to the update endpoint with
 * mode 1. getHeaders adds a bearer token read from the activity's token field each time Volley
 * asks for headers, and for the POST it also declares a JSON content type. Replies and errors go
 * to UbahDataCallback objects.
 */
package app.ui2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.v38s.UbahDataActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ProfileRequest extends JsonObjectRequest {
    public final int mode;
    public final UbahDataActivity activity;

    public ProfileRequest(
            UbahDataActivity ubahDataActivity,
            UbahDataCallback listener,
            UbahDataCallback errorListener) {
        super(
                Request.Method.GET,
                com.v38s.api.BackendConfig.baseUrl() + "users/api/profile.php",
                null,
                listener,
                errorListener);
        this.mode = 0;
        this.activity = ubahDataActivity;
    }

    @Override
    public final Map getHeaders() {
        switch (this.mode) {
            case 0:
                HashMap hashMap = new HashMap();
                // The token is read when Volley builds the request, so a null token is sent as
                // "Bearer null".
                hashMap.put("Authorization", "Bearer " + this.activity.token);
                return hashMap;
            default:
                HashMap hashMap2 = new HashMap();
                hashMap2.put("Authorization", "Bearer " + this.activity.token);
                hashMap2.put("Content-Type", "application/json");
                return hashMap2;
        }
    }

    public ProfileRequest(
            UbahDataActivity ubahDataActivity,
            JSONObject jsonBody,
            UbahDataCallback listener,
            UbahDataCallback errorListener) {
        super(
                Request.Method.POST,
                com.v38s.api.BackendConfig.baseUrl() + "users/api/update_profile.php",
                jsonBody,
                listener,
                errorListener);
        this.mode = 1;
        this.activity = ubahDataActivity;
    }
}
