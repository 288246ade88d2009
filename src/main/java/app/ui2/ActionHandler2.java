/*
 * Bundles many unrelated callbacks into one class: each object holds a target and a kind number,
 * and each interface method casts the target to the type it needs. Where a method switches, the
 * kind picks the branch. The refresh listener reruns a screen's load or reloads a web view, the
 * Volley error listener reports a failed PIN update, task callbacks handle messaging results and
 * cleanup, and the two factory methods return the target unchanged. sendRequest takes its settings
 * from the target, posts an encoded log batch over HttpURLConnection and turns the HTTP result
 * into a BackendResponse. Each kind must be paired with a target of the matching type, because a
 * mismatch only shows up as a ClassCastException when the callback runs.
 */
package app.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.v38s.NewsActivity;
import com.v38s.PlnProsesActivity;
import com.v38s.ProfileActivity;
import com.v38s.PusatBantuanActivity;
import com.v38s.QrisUserActivity;
import com.v38s.SetPinActivity;
import com.v38s.WebViewBeritaActivity;
import com.v38s.activities.AffiliateProgramActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionHandler2 implements SwipeRefreshLayout.OnRefreshListener, Response.ErrorListener, Continuation, OnCompleteListener, com.google.firebase.components.ComponentFactory, com.google.firebase.inject.Deferred.DeferredHandler, EventListener.Factory {
    /**
     * Chooses the branch in onRefresh, onComplete and handle; every other method ignores it.
     */
    public final int kind;
    /**
     * The object each callback acts on; its required type depends on method and kind, e.g.
     * NewsActivity for a kind 0 refresh or a ScheduledFuture for the onComplete default.
     */
    public final Object target;

    /**
     * Returns the same target for every call, so all calls share one listener instance.
     */
    @Override
    public EventListener create(Call call) {
        return (EventListener) target;
    }

    /**
     * Ignores the container and hands back the stored target as the component.
     */
    @Override
    public Object create(com.google.firebase.components.ComponentContainer container) {
        return target;
    }

    // Posts the gzipped JSON batch; encoding and connection failures map to 400 and 500.
    public datatransport.BackendResponse sendRequest(datatransport.BackendRequest backendRequest) throws IOException {
        // The target supplies both the read timeout and the encoder used for the body.
        datatransport.BackendConfig backendConfig = (datatransport.BackendConfig) this.target;
        URL url2 = (URL) backendRequest.b;
        // Each log line is guarded by isLoggable, so its message is only formatted when INFO is
        // enabled for this tag.
        String concat = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(concat, Log.INFO)) {
            Log.i(concat, String.format("Making request to: %s", url2));
        }
        HttpURLConnection createHttpConn = (HttpURLConnection) url2.openConnection();
        // The connect timeout is fixed at 30 000 ms, while the read timeout comes from the config.
        createHttpConn.setConnectTimeout(30000);
        createHttpConn.setReadTimeout(backendConfig.readTimeout);
        createHttpConn.setDoOutput(true);
        // Redirects are not followed here, so the caller receives the 3xx status and the Location
        // itself.
        createHttpConn.setInstanceFollowRedirects(false);
        createHttpConn.setRequestMethod("POST");
        createHttpConn.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        // The body is sent gzipped and a gzipped reply is accepted; the reply is only unzipped
        // later if the server actually labels it gzip.
        createHttpConn.setRequestProperty("Content-Encoding", "gzip");
        createHttpConn.setRequestProperty("Content-Type", "application/json");
        createHttpConn.setRequestProperty("Accept-Encoding", "gzip");
        String str = (String) backendRequest.d;
        // The API key header is sent only when the request carries a key.
        if (str != null) {
            createHttpConn.setRequestProperty("X-Goog-Api-Key", str);
        }
        try {
            // The nested blocks close the gzip stream and then the raw stream on every path, and
            // attach any close failure as a suppressed exception to the first error.
            OutputStream outputStream = createHttpConn.getOutputStream();
            try {
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    encoding.DataEncoder dataEncoder = backendConfig.a;
                    datatransport.BatchedLogRequest jsonRequestBody = (datatransport.BatchedLogRequest) backendRequest.c;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                    encoding.JsonEncoderConfig encoderConfig = (encoding.JsonEncoderConfig) dataEncoder.b;
                    // Writer settings come from the encoder's config, and the batch is written
                    // through the buffered writer into the gzip stream.
                    encoding.JsonValueWriter jsonWriter = new encoding.JsonValueWriter(bufferedWriter, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d);
                    jsonWriter.f(jsonRequestBody);
                    jsonWriter.h();
                    // Flushing moves the buffered text into the gzip stream before it is closed;
                    // without it the body could be cut short.
                    jsonWriter.b.flush();
                } catch (Throwable th5) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable th6) {
                        th5.addSuppressed(th6);
                    }
                    throw th5;
                }
                // Closing the gzip stream writes its trailer, which completes the compressed body.
                gZIPOutputStream.close();
            } catch (Throwable th7) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th8) {
                        th7.addSuppressed(th8);
                    }
                }
                throw th7;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e2) {
            ViewHelper.logError(e2, "CctTransportBackend", "Couldn't open connection, returning with 500");
            return new datatransport.BackendResponse(500, null, 0L);
        } catch (encoding.EncodingException | IOException e) {
            ViewHelper.logError(e, "CctTransportBackend", "Couldn't encode request, returning with 400");
            return new datatransport.BackendResponse(400, null, 0L);
        }
        int responseCode = createHttpConn.getResponseCode();
        String concat2 = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(concat2, Log.INFO)) {
            Log.i(concat2, String.format("Status Code: %d", Integer.valueOf(responseCode)));
        }
        ViewHelper.logDebug(createHttpConn.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
        ViewHelper.logDebug(createHttpConn.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
        // Only 301, 302 and 307 skip body handling and go to the Location branch at the end; any
        // other code, 308 included, takes the non-redirect path.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            // Any non-redirect status other than 200 is returned without reading the body, e.g. a
            // 503 reply gives BackendResponse(503, null, 0).
            if (responseCode != 200) {
                return new datatransport.BackendResponse(responseCode, null, 0L);
            }
            InputStream inputStream = createHttpConn.getInputStream();
            datatransport.BackendResponse response;
            try {
                InputStream bodyStream;
                // Only an exact "gzip" Content-Encoding triggers decompression; any other value
                // reads the stream as it is.
                if ("gzip".equals(createHttpConn.getHeaderField("Content-Encoding"))) {
                    bodyStream = new GZIPInputStream(inputStream);
                } else {
                    bodyStream = inputStream;
                }
                try {
                    // For a 200 reply the decoded body is read through a buffered reader, and the
                    // long taken from it replaces the 0 used on every other path.
                    long j = datatransport.LogResponse.a(new BufferedReader(new InputStreamReader(bodyStream))).a;
                    response = new datatransport.BackendResponse(responseCode, null, j);
                } catch (Throwable th) {
                    if (bodyStream != null) {
                        try {
                            bodyStream.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    throw th;
                }
                if (bodyStream != null) {
                    bodyStream.close();
                }
            } catch (Throwable th3) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                }
                throw th3;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            return response;
        }
        // For a redirect, the Location header becomes the response's URL so the caller can retry
        // there.
        String headerField = createHttpConn.getHeaderField("Location");
        return new datatransport.BackendResponse(responseCode, new URL(headerField), 0L);
    }

    @Override
    public void onRefresh() {
        // The kind picks the screen. The default label sits before case 6 but only catches kinds
        // without their own case, such as 5.
        switch (this.kind) {
            case 0:
                NewsActivity newsActivity = (NewsActivity) this.target;
                int i2 = NewsActivity.DEFAULT_VALUE;
                newsActivity.fetchNews();
                return;
            case 1:
                PlnProsesActivity plnProsesActivity = (PlnProsesActivity) this.target;
                int i3 = PlnProsesActivity.DEFAULT_VALUE;
                plnProsesActivity.submitTransaction();
                return;
            case 2:
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                int i4 = ProfileActivity.DEFAULT_FLAGS;
                profileActivity.loadProfile();
                return;
            // The FAQ list refreshes locally: the filter is reset to the full list and the spinner
            // is stopped here, because no request follows.
            case 3:
                PusatBantuanActivity pusatBantuanActivity = (PusatBantuanActivity) this.target;
                pusatBantuanActivity.filteredFaqItems.clear();
                pusatBantuanActivity.filteredFaqItems.addAll(pusatBantuanActivity.faqItems);
                pusatBantuanActivity.faqAdapter.notifyDataSetChanged();
                pusatBantuanActivity.swipeRefresh.setRefreshing(false);
                return;
            case 4:
                ((QrisUserActivity) this.target).webView.reload();
                return;
            default:
                AffiliateProgramActivity affiliateProgramActivity = (AffiliateProgramActivity) this.target;
                int i5 = AffiliateProgramActivity.DEFAULT_VALUE;
                affiliateProgramActivity.loadAffiliates();
                return;
            case 6:
                WebViewBeritaActivity webViewBeritaActivity = (WebViewBeritaActivity) this.target;
                // With no page loaded a reload would do nothing, so the spinner is stopped
                // directly instead.
                if (webViewBeritaActivity.webView.getUrl() != null) {
                    webViewBeritaActivity.webView.reload();
                    return;
                } else {
                    webViewBeritaActivity.swipeRefresh.setRefreshing(false);
                    return;
                }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        SetPinActivity setPinActivity = (SetPinActivity) this.target;
        int i2 = SetPinActivity.INITIAL_VALUE;
        setPinActivity.getClass();
        // This fallback text is kept when the error carries no response body, e.g. on a timeout.
        String message = "Gagal memperbarui PIN. Silakan coba lagi.";
        com.android.volley.NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse != null && networkResponse.data != null) {
            // The body bytes are decoded with the platform default charset. A JSON body shows its
            // message field, or the whole body if that field is absent; a non-JSON body is shown
            // raw after the parse error is logged.
            String body = new String(networkResponse.data);
            message = body;
            try {
                message = new JSONObject(body).optString("message", body);
            } catch (JSONException e) {
                Log.e("SetPinActivity", "Error parsing error response: ", e);
            }
        }
        Log.e("SetPinActivity", "Error updating PIN: ", volleyError);
        Toast.makeText(setPinActivity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(Task task) {
        // Kind 9 hands the Intent target to WakeLockHolder, and kind 10 completes the bind request
        // with null; trySetResult leaves an already set result in place. Any other kind cancels
        // the ScheduledFuture without interrupting it if it is running.
        switch (this.kind) {
            case 9:
                messaging.WakeLockHolder.b((Intent) this.target);
                return;
            case 10:
                ((messaging.BindRequest) this.target).b.trySetResult(null);
                return;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }

    @Override
    public Object then(Task task) throws Exception {
        messaging.GmsRpc instanceIdRequest = (messaging.GmsRpc) this.target;
        instanceIdRequest.getClass();
        // getResult with IOException.class rethrows a task failure of that type directly rather
        // than wrapped.
        Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // Keys are checked in order: a registration id wins, then an unregistered value, then an
        // error. E.g. a bundle holding only error "RST" throws INSTANCE_ID_RESET, while error
        // "TIMEOUT" throws IOException("TIMEOUT").
        String registrationId = bundle.getString("registration_id");
        if (registrationId != null) {
            return registrationId;
        }
        String unregistered = bundle.getString("unregistered");
        if (unregistered != null) {
            return unregistered;
        }
        String error = bundle.getString("error");
        if ("RST".equals(error)) {
            throw new IOException("INSTANCE_ID_RESET");
        }
        if (error != null) {
            throw new IOException(error);
        }
        // A bundle with none of these keys is logged with a fresh Throwable for a stack trace and
        // reported as SERVICE_NOT_AVAILABLE, the same as a null bundle.
        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    @Override
    public void handle(com.google.firebase.inject.Provider resultHolder) {
        // Kind 13 accepts only a null result from the provider, throwing ClassCastException
        // otherwise, and stores null in the ActionHandler's AtomicReference. Other kinds store the
        // provided InteropProvider in the MultiTypeHolder's reference, and the cast fails for any
        // other type.
        switch (this.kind) {
            case 13:
                AtomicReference atomicReference = (AtomicReference) ((ActionHandler) this.target).payload;
                if (resultHolder.get() != null) {
                    throw new ClassCastException();
                }
                atomicReference.set(null);
                return;
            default:
                ((AtomicReference) ((MultiTypeHolder) this.target).target).set((auth.InteropProvider) resultHolder.get());
                return;
        }
    }

    /**
     * The parameter order is target then kind, the reverse of the field order.
     */
    public ActionHandler2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
