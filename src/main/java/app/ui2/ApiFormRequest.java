/*
 * Builds Volley POST requests whose form body depends on which constructor ran. The constructor
 * stores a kind and a payload, and getParams reads both back when Volley asks for the body. Kind 0
 * sends a string as no_wa, kind 1 sends a string as code, and kind 2 sends four fields of a
 * ProsesTari.
 */
package app.ui2;

import com.v38s.ProsesTari;

import java.util.HashMap;
import java.util.Map;

import app.net.MultiplexCallback;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

public final class ApiFormRequest extends StringRequest {
    public final int kind;
    public final Object payload;

    /**
     * Kind 0 posts to the lupa_password endpoint under the configured base URL; handler receives
     * the reply and callback receives the error.
     */
    public ApiFormRequest(PayloadHandler handler, MultiplexCallback callback, String value) {
        super(Request.Method.POST, com.v38s.api.BackendConfig.baseUrl() + "users/api/lupa_password.php", handler, callback);
        this.kind = 0;
        this.payload = value;
    }

    @Override
    public final Map getParams() {
        // payload must be a String for kinds 0 and 1 and a ProsesTari for any other kind, or the
        // cast throws ClassCastException.
        switch (kind) {
            case 0: {
                HashMap params = new HashMap();
                params.put("no_wa", (String) this.payload);
                return params;
            }
            case 1: {
                HashMap params = new HashMap();
                params.put("code", (String) this.payload);
                return params;
            }
            default: {
                HashMap map = new HashMap();
                // The fields are read from proses when Volley builds the body, not when the
                // request is constructed, so later changes to proses are the values that get sent.
                ProsesTari proses = (ProsesTari) this.payload;
                map.put("token", proses.authToken);
                map.put("kode", proses.productCode);
                map.put("nomor", proses.phoneNumber);
                map.put("nominal", proses.amount);
                return map;
            }
        }
    }

    public ApiFormRequest(ProsesTari proses, String url, TransactionResponseListener listener, TransactionResponseListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.kind = 2;
        this.payload = proses;
    }

    /**
     * The lookup URL already carries json=1 in its query string, so that flag travels in the URL
     * while code travels in the form body.
     */
    public ApiFormRequest(ApiCallbackListener listener, ApiCallbackListener errorListener, String value) {
        super(Request.Method.POST, com.v38s.api.BackendConfig.baseUrl() + "users/api/inti/get_user_from_qr.php?json=1", listener, errorListener);
        this.kind = 1;
        this.payload = value;
    }
}
