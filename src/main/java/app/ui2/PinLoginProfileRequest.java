/*
 * Builds the Volley JSON requests behind the PIN login screen's profile: a GET of the profile or,
 * through the second constructor, a POST of a JSON body to the update endpoint. Both attach the
 * activity's bearer token, which is read each time Volley asks for headers rather than when the
 * request is made.
 */
package app.ui2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import androidx.annotation.NonNull;

import com.v38s.PinLoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class PinLoginProfileRequest extends JsonObjectRequest {

    /**
     * Modes 0 and 1 send only the Authorization header; mode 2 and any other value also declare a
     * JSON content type.
     */
    public final int mode;

    public final PinLoginActivity activity;

    public PinLoginProfileRequest(
        final PinLoginActivity activity,
        final Response.Listener listener,
        final Response.ErrorListener errorListener,
        final int mode) {
        super(
            Request.Method.GET,
            com.v38s.api.BackendConfig.baseUrl() + "users/api/profile.php",
            null,
            listener,
            errorListener
        );
        this.mode = mode;
        this.activity = activity;
    }

    @NonNull
    @Override
    public final Map getHeaders() {
        // A fresh map on each call, so the header always carries the activity's current authToken.
        final HashMap map = new HashMap();
        switch (mode) {
            case 0:
                // A null token yields the literal "Bearer null", since string concatenation turns
                // null into text.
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

    /**
     * Same wiring as the GET constructor, but the request goes to the update endpoint and carries
     * jsonBody.
     */
    public PinLoginProfileRequest(
        final PinLoginActivity activity,
        final JSONObject jsonBody,
        final Response.Listener listener,
        final Response.ErrorListener errorListener,
        final int mode) {
        // With a null jsonBody the POST is sent with no body.
        super(
            Request.Method.POST,
            com.v38s.api.BackendConfig.baseUrl() + "users/api/update_profile.php",
            jsonBody,
            listener,
            errorListener
        );
        this.mode = mode;
        this.activity = activity;
    }
}
