/*
 * Keeps a single Volley RequestQueue for the process, built lazily from the application context so
 * the queue holds no Activity.
 */
package network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The app's one Volley request queue, made on first use from the application context. */
public final class VolleyManager {
    private static VolleyManager instance;
    private final RequestQueue requestQueue;

    private VolleyManager(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Synchronized so that two threads calling at once cannot build two queues; the context passed
     * on any later call is ignored.
     */
    public static synchronized VolleyManager getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyManager(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * Returns the queued request for callers that keep it; addToRequestQueue queues the same way
     * without returning it.
     */
    public <T> Request<T> add(Request<T> request) {
        return requestQueue.add(request);
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
