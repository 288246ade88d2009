/*
 * Packs one of several unrelated deferred actions into a single Runnable: caseId picks the action,
 * and the three Object slots carry its inputs, which are cast to the needed types only when run()
 * executes. Case 0 hands an event to a registered transport backend through EventScheduler and
 * reports the outcome to a ScheduleCallback. Cases 1 to 3 deliver a listener event, write
 * mutations locally, and register a listen target, and case 4 starts an emoji font load. Cases 5
 * to 9 drive the e-money, game, pulsa, PIN reset and top-up screens. The remaining cases forward
 * an intent or a Retrofit result. Each run() executes exactly one branch and returns.
 */
package app.scheduling;

import androidx.appcompat.app.AlertDialog;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.emoji2.text.MetadataRepoLoaderInternals;
import androidx.emoji2.text.LoaderCallbackInternals;
import androidx.emoji2.text.BackgroundDefaultLoaderInternals;
import androidx.emoji2.text.FontRequestMetadataLoaderInternals;

import backend.Backend;

import callback.ScheduleCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.v38s.EmoneyProses;
import com.v38s.GameProses;
import com.v38s.PaymentWebViewActivity;
import com.v38s.PulsaProses;
import com.v38s.R;
import com.v38s.ResetPinActivity;
import com.v38s.TopUpActivity;
import com.v38s.api.BackendConfig;

import common.LoadCallback;
import common.Timestamp;

import core.FirestoreClient;
import core.ListenerWrapper;
import core.LocalWriteTask;
import core.SyncEngine;
import core.TargetIdGenerator;
import core.TargetQuery;

import emoji.ViewBinder;

import errors.ListenerError;

import http.TaskHolder;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import local.LocalStore;
import local.TargetCache;
import local.TargetHolder;
import local.TargetPurpose;
import local.TargetState;
import local.WriteResult;

import model.Mutation;

import app.network.ResponseCallback;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;

import service.IntentProcessor;

import store.EventDatabase;

import tasks.CountdownTask;

import app.text.TextHelper;

import transport.Destination;
import transport.Event;

import app.ui2.UiTask;
import ui.EmoneyDialogListener;
import app.ui2.ProsesActionRunnable;
import app.ui2.PulsaNavigationTask;
import app.ui2.ResetPinResultRunnable;
import app.ui2.RiwayatDetailTask;
import app.ui2.MultiCallbackAdapter;

import uploader.EventBackend;

/**
 * Every case reads firstArg, secondArg and thirdArg by position and casts them, so a caller must
 * pass objects of the exact types that case expects; a mismatch surfaces only as a
 * ClassCastException inside run().
 */
public final class ActionRunnable implements Runnable {
    // Selects which task run() performs.
    public final int caseId;
    /**
     * Their meaning depends on caseId; for case 0 they are the EventScheduler, the Destination and
     * the Event, in that order.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    // Told the outcome of a case 0 scheduling; null for the other cases.
    public final ScheduleCallback scheduleCallback;

    /**
     * Only this constructor sets scheduleCallback, so case 0 must be built through it; the generic
     * constructor leaves the callback null, and case 0 would then fail when it reports its
     * outcome.
     */
    public ActionRunnable(EventScheduler eventScheduler, Destination destination, ScheduleCallback callback, Event event) {
        this.caseId = 0;
        this.firstArg = eventScheduler;
        this.secondArg = destination;
        this.thirdArg = event;
        this.scheduleCallback = callback;
    }

    /**
     * Used for every case except 0; any caseId outside 0 to 11 falls through to the default branch
     * of run().
     */
    public ActionRunnable(Object firstArg, Object secondArg, Object thirdArg, int caseId) {
        this.scheduleCallback = null;
        this.caseId = caseId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                EventScheduler eventScheduler = (EventScheduler) this.firstArg;
                Destination destination = (Destination) this.secondArg;
                // The destination's backend name is the key used to look up the transport backend
                // in eventScheduler.backends.
                String backendName = destination.backendName;
                Event event = (Event) this.thirdArg;
                // Calling getClass() makes a null scheduler fail here with a NullPointerException
                // before any work starts.
                eventScheduler.getClass();
                Logger logger = EventScheduler.logger;
                try {
                    // An unknown backend name does not throw: the else branch logs a warning and
                    // hands an IllegalArgumentException to the callback instead.
                    Backend transportBackend = eventScheduler.backends.get(backendName);
                    if (transportBackend != null) {
                        ((EventDatabase) eventScheduler.dispatcher).runCriticalSection(new EventSection(eventScheduler, destination, ((EventBackend) transportBackend).decorate(event), 0));
                        // A null argument to onSchedule signals success, and it is reached only
                        // after the critical section returns without throwing.
                        scheduleCallback.onSchedule(null);
                        return;
                    } else {
                        String warning = String.format("Transport backend '%s' is not registered", backendName);
                        logger.warning(warning);
                        scheduleCallback.onSchedule(new IllegalArgumentException(warning));
                        return;
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    scheduleCallback.onSchedule(e);
                    return;
                }
            case 1:
                ListenerWrapper listenerWrapper = (ListenerWrapper) this.firstArg;
                Object value = this.secondArg;
                ListenerError listenerError = (ListenerError) this.thirdArg;
                // The muted flag is read when run() executes, not when the runnable is created, so
                // muting also drops events that were queued earlier.
                if (listenerWrapper.muted) {
                    return;
                }
                listenerWrapper.listener.onEvent(value, listenerError);
                return;
            case 2:
                FirestoreClient firestoreClient = (FirestoreClient) this.firstArg;
                List mutations = (List) this.secondArg;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.thirdArg;
                SyncEngine syncEngine = (SyncEngine) firestoreClient.syncEngine;
                syncEngine.checkCallback("writeMutations");
                LocalStore localStore = syncEngine.localStore;
                Date date = new Date();
                Timestamp timestamp = new Timestamp(date);
                // The loop first gathers the key of every mutation; only once the iterator is
                // exhausted does the single local transaction run, and it receives both the key
                // set and the full mutation list.
                HashSet keys = new HashSet();
                Iterator it = mutations.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        // All mutations are written in one transaction, so they share the one
                        // batchId carried by the WriteResult.
                        WriteResult writeResult = (WriteResult) localStore.persistence.runTransaction("Locally write mutations", new LocalWriteTask(localStore, keys, mutations, timestamp));
                        HashMap callbacksByUser = syncEngine.pendingWriteCallbacks;
                        int batchId = writeResult.batchId;
                        // Completion sources are grouped by the current user and keyed by batch
                        // id; the inner map is created the first time that user writes.
                        Map map = (Map) callbacksByUser.get(syncEngine.currentUser);
                        if (map == null) {
                            map = new HashMap();
                            callbacksByUser.put(syncEngine.currentUser, map);
                        }
                        // The TaskCompletionSource is only stored under the batch id; this case
                        // never sets its result.
                        map.put(Integer.valueOf(batchId), taskCompletionSource);
                        // Local changes are emitted before the remote store's write pipeline is
                        // filled.
                        syncEngine.emitChanges(writeResult.changes, null);
                        syncEngine.remoteStore.fillWritePipeline();
                        return;
                    }
                    keys.add(((Mutation) it.next()).key);
                }
            case 3:
                LocalStore targetLocalStore = (LocalStore) this.firstArg;
                TargetHolder targetHolder = (TargetHolder) this.secondArg;
                TargetQuery targetQuery = (TargetQuery) this.thirdArg;
                TargetIdGenerator idGenerator = targetLocalStore.targetIdGenerator;
                // Ids advance by two, so a generator keeps to a single parity; for example, nextId
                // 4 gives this target 4 and leaves 6 for the next one.
                int targetId = idGenerator.nextId;
                idGenerator.nextId = targetId + 2;
                targetHolder.targetId = targetId;
                // The new state records the query, the assigned id, the persistence sequencer's
                // current sequence number and the LISTEN purpose.
                TargetState targetState = new TargetState(targetQuery, targetId, targetLocalStore.persistence.getSequencer().currentSequence(), TargetPurpose.LISTEN);
                targetHolder.targetState = targetState;
                TargetCache targetCache = targetLocalStore.targetCache;
                targetCache.addTarget(targetState);
                int stateTargetId = targetState.targetId;
                // The cache's highest target id and highest sequence number only move up; a lower
                // value from this target leaves them unchanged.
                if (stateTargetId > targetCache.highestTargetId) {
                    targetCache.highestTargetId = stateTargetId;
                }
                long sequenceNumber = targetState.sequenceNumber;
                if (sequenceNumber > targetCache.highestSequenceNumber) {
                    targetCache.highestSequenceNumber = sequenceNumber;
                }
                // The count and both high-water marks are updated in memory first, then written
                // together by a single writeMetadata call.
                targetCache.targetCount++;
                targetCache.writeMetadata();
                return;
            case 4:
                BackgroundDefaultLoaderInternals loader = (BackgroundDefaultLoaderInternals) this.firstArg;
                LoadCallback loadCallback = (LoadCallback) this.secondArg;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.thirdArg;
                try {
                    androidx.emoji2.text.EmojiConfigInternals fontConfig = ViewBinder.createFontConfig(loader.b);
                    // A null config is turned into an exception so that it takes the same catch
                    // path as every other load error.
                    if (fontConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontRequestMetadataLoaderInternals metadataLoader = (FontRequestMetadataLoaderInternals) (MetadataRepoLoaderInternals) fontConfig.b;
                    // The executor is stored while holding the monitor of metadataLoader.d, and
                    // only afterwards is the load started with a callback bound to that same
                    // executor.
                    synchronized (metadataLoader.d) {
                        metadataLoader.f = threadPoolExecutor;
                    }
                    ((MetadataRepoLoaderInternals) fontConfig.b).d(new LoaderCallbackInternals(loadCallback, threadPoolExecutor));
                    return;
                } catch (Throwable th) {
                    loadCallback.onFailed(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 5:
                ResponseCallback responseCallback = (ResponseCallback) this.firstArg;
                IOException requestError = (IOException) this.secondArg;
                EmoneyProses emoneyProses = (EmoneyProses) this.thirdArg;
                // The failure is logged before the activity check, so it is recorded even when no
                // dialog can be shown.
                Log.e("EmoneyProses", "Request gagal", requestError);
                int initMarker = EmoneyProses.INIT_MARKER;
                // Show a retry dialog unless the activity is going away
                if (!emoneyProses.isFinishing() && !emoneyProses.isDestroyed()) {
                    // The custom layout's animation starts before the dialog is shown, and
                    // setCancelable(false) means the back key and outside taps do not dismiss it,
                    // so the user must choose retry (listener mode 0) or close (mode 1).
                    View view = LayoutInflater.from(emoneyProses).inflate(R.layout.dialog_emoney_retry, null);
                    LottieAnimationView animationView = view.findViewById(R.id.emoney_retry_animation);
                    TextView textView = view.findViewById(R.id.emoney_retry_message);
                    animationView.playAnimation();
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(emoneyProses);
                    dialogBuilder.setView(view);
                    dialogBuilder.setCancelable(false);
                    EmoneyDialogListener retryListener = new EmoneyDialogListener(emoneyProses, 0);
                    dialogBuilder.setPositiveButton("Coba Lagi", retryListener);
                    EmoneyDialogListener closeListener = new EmoneyDialogListener(emoneyProses, 1);
                    dialogBuilder.setNegativeButton("Tutup", closeListener);
                    dialogBuilder.create().show();
                }
                ((EmoneyProses) responseCallback.target).isSubmitting = false;
                return;
            case 6:
                MultiCallbackAdapter purchaseCallback = (MultiCallbackAdapter) this.firstArg;
                Response response = (Response) this.secondArg;
                String body = (String) this.thirdArg;
                GameProses gameProses = (GameProses) purchaseCallback.target;
                // isProcessing is cleared before any branching, so every outcome below, including
                // a parse error, leaves the screen ready for another attempt.
                gameProses.isProcessing = false;
                if (!response.isSuccessful()) {
                    // An HTTP failure shows the raw body after the prefix and does not try to
                    // parse it.
                    gameProses.showStatus(TextHelper.join("❌ Server error. Kode: ", body), Color.RED, R.raw.game_status_failed, false);
                    return;
                }
                try {
                    JSONObject json = new JSONObject(body);
                    // Missing fields fall back to defaults: a missing status counts as error and a
                    // missing message gets a generic text, so a body of {} ends in the failure
                    // branch with that generic text.
                    String status = json.optString("status", "error");
                    String message = json.optString("message", "Respon tidak diketahui");
                    JSONObject data = json.optJSONObject("data");
                    // The outage text is checked case-insensitively before the status, so such a
                    // message wins even when status says success.
                    if (message.toLowerCase().contains("produk sedang gangguan")) {
                        gameProses.showStatus("❌ Maaf, transaksi gagal. Produk sedang gangguan.", Color.RED, R.raw.game_status_failed, false);
                        return;
                    }
                    // A success status without a data object is still treated as a failure.
                    if (!status.equalsIgnoreCase("success") || data == null) {
                        gameProses.showStatus("❌ Gagal: ".concat(message), Color.RED, R.raw.game_status_failed, false);
                        return;
                    }
                    gameProses.refId = data.optString("ref_id");
                    gameProses.showTransactionInfo(data);
                    // Inside data, a missing status defaults to pending, which starts polling
                    // rather than failing.
                    String transactionStatus = data.optString("status", "pending");
                    if ("success".equalsIgnoreCase(transactionStatus)) {
                        gameProses.showStatus("✅ Transaksi sukses", Color.GREEN, R.raw.game_status_success, true);
                        return;
                    } else if ("pending".equalsIgnoreCase(transactionStatus)) {
                        gameProses.showStatus("⏳ Menunggu konfirmasi...", Color.parseColor("#FFA500"), R.raw.game_status_pending, true);
                        // isPolling keeps repeated pending responses from stacking several poll
                        // loops; the first one posts a ProsesActionRunnable with case 2 on the
                        // main handler and keeps it in pollTask.
                        if (gameProses.isPolling) {
                            return;
                        }
                        gameProses.isPolling = true;
                        ProsesActionRunnable gameProsesTask = new ProsesActionRunnable(gameProses, 2);
                        gameProses.pollTask = gameProsesTask;
                        gameProses.mainHandler.post(gameProsesTask);
                        return;
                    } else {
                        gameProses.showStatus("❌ Transaksi gagal: ".concat(message), Color.RED, R.raw.game_status_failed, false);
                        return;
                    }
                } catch (JSONException e) {
                    // A malformed body is logged and shown as an invalid-response failure;
                    // isProcessing was already cleared above.
                    Log.e("GameProses", "JSON parse error", e);
                    gameProses.showStatus("❌ Respons server tidak valid. Silakan coba lagi.", Color.RED, R.raw.game_status_failed, false);
                    return;
                }
            case 7:
                PulsaProses pulsaProses = (PulsaProses) this.firstArg;
                Response pulsaResponse = (Response) this.secondArg;
                String pulsaBody = (String) this.thirdArg;
                // submitted is cleared first, so every path below leaves the form open to another
                // submission.
                pulsaProses.submitted = false;
                if (!pulsaResponse.isSuccessful()) {
                    // Unlike the game flow, an HTTP failure here shows the status code, not the
                    // body.
                    pulsaProses.showStatus(Color.RED, "❌ Server error: " + pulsaResponse.code());
                    return;
                }
                try {
                    JSONObject json = new JSONObject(pulsaBody);
                    // Here a missing status defaults to pending, not error, and a missing data
                    // object fails before status is looked at.
                    String status = json.optString("status", "pending");
                    String message = json.optString("message", "-");
                    JSONObject data = json.optJSONObject("data");
                    if (data == null) {
                        pulsaProses.showStatus(Color.RED, "❌ Data transaksi tidak tersedia");
                        return;
                    }
                    // A missing ref_id yields null, which keeps polling from starting even when
                    // the status is pending.
                    pulsaProses.refId = data.optString("ref_id", null);
                    pulsaProses.showTransactionResult(data);
                    // The color follows the status case-insensitively: success gives green, failed
                    // gives red, and anything else gives yellow. For example, status PENDING shows
                    // the server message in yellow.
                    pulsaProses.showStatus("success".equalsIgnoreCase(status) ? Color.GREEN : "failed".equalsIgnoreCase(status) ? Color.RED : Color.YELLOW, message);
                    if ("pending".equalsIgnoreCase(status)) {
                        String refId = pulsaProses.refId;
                        // Polling starts at most once per screen: a RiwayatDetailTask for this ref
                        // id is posted on the main handler and kept in pollTask.
                        if (refId != null && !pulsaProses.isPolling) {
                            pulsaProses.isPolling = true;
                            RiwayatDetailTask riwayatDetailTask = new RiwayatDetailTask(pulsaProses, refId);
                            pulsaProses.pollTask = riwayatDetailTask;
                            pulsaProses.mainHandler.post(riwayatDetailTask);
                        }
                    }
                    if ("success".equalsIgnoreCase(status)) {
                        PulsaNavigationTask pulsaNavigationTask = new PulsaNavigationTask(pulsaProses, 1);
                        // countdownSeconds is set to 15 before the CountdownTask is posted, and
                        // the navigation task it carries uses mode 1 for the Riwayat target.
                        pulsaProses.countdownSeconds = 15;
                        pulsaProses.showRedirectMessage("Riwayat");
                        CountdownTask countdownTask = new CountdownTask(pulsaProses, "Riwayat", pulsaNavigationTask, 7);
                        pulsaProses.countdownRunnable = countdownTask;
                        pulsaProses.mainHandler.post(countdownTask);
                    }
                    if ("failed".equalsIgnoreCase(status)) {
                        // The failed branch mirrors the success branch with navigation mode 0 and
                        // the Pulsa target; a pending or unknown status starts no countdown.
                        PulsaNavigationTask pulsaNavigationTask2 = new PulsaNavigationTask(pulsaProses, 0);
                        pulsaProses.countdownSeconds = 15;
                        pulsaProses.showRedirectMessage("Pulsa");
                        CountdownTask countdownTask2 = new CountdownTask(pulsaProses, "Pulsa", pulsaNavigationTask2, 7);
                        pulsaProses.countdownRunnable = countdownTask2;
                        pulsaProses.mainHandler.post(countdownTask2);
                    }
                    return;
                } catch (JSONException e) {
                    Log.e("PulsaProses", "Parse error", e);
                    pulsaProses.showStatus(Color.RED, "❌ Response tidak valid");
                    return;
                }
            case 8:
                ResetPinActivity resetPinActivity = (ResetPinActivity) this.firstArg;
                String number = (String) this.secondArg;
                String newPin = (String) this.thirdArg;
                int defaultTab = ResetPinActivity.DEFAULT_TAB;
                // This case does blocking network I/O on whatever thread runs it, so it must run
                // off the main thread, where Android rejects network calls; results reach the
                // activity only through runOnUiThread.
                try {
                    // The JSON payload carries the gateway key from BackendConfig, the target
                    // number and a message that contains the new PIN.
                    JSONObject payload = new JSONObject();
                    payload.put("api_key", com.v38s.api.BackendConfig.gatewayApiKey());
                    payload.put("sender", "GANTI_DENGAN_NOMOR_DEVICE");
                    payload.put("number", number);
                    payload.put("message", "PIN baru Anda: ".concat(newPin));
                    payload.put("footer", "Examplepay Security");
                    // The path is appended directly to baseUrl(), so baseUrl() must end with a
                    // slash for the endpoint to resolve.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(com.v38s.api.BackendConfig.baseUrl() + "send-message").openConnection();
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json; utf-8");
                    httpURLConnection.setDoOutput(true);
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    outputStream.write(payload.toString().getBytes("UTF-8"));
                    outputStream.flush();
                    outputStream.close();
                    // Only status 200 counts as success (result mode 0); any other code, including
                    // other 2xx codes, takes mode 1.
                    if (httpURLConnection.getResponseCode() == 200) {
                        resetPinActivity.runOnUiThread(new ResetPinResultRunnable(resetPinActivity, 0));
                    } else {
                        resetPinActivity.runOnUiThread(new ResetPinResultRunnable(resetPinActivity, 1));
                    }
                    httpURLConnection.disconnect();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    resetPinActivity.runOnUiThread(new UiTask(22, resetPinActivity, e));
                    return;
                }
            case 9:
                TopUpActivity topUpActivity = (TopUpActivity) this.firstArg;
                String snapToken = (String) this.secondArg;
                String orderId = (String) this.thirdArg;
                int initialValue = TopUpActivity.INITIAL_VALUE;
                // getClass() makes a null activity fail here before the intent is built.
                topUpActivity.getClass();
                Intent intent = new Intent(topUpActivity, PaymentWebViewActivity.class);
                // When baseUrl() still equals DEFAULT_BASE_URL, a fixed payment host is used
                // instead; otherwise baseUrl() serves as the host. In both cases the snap token is
                // appended to the vtweb path.
                intent.putExtra("url", (BackendConfig.baseUrl().equals(BackendConfig.DEFAULT_BASE_URL) ? "https://app.midtrans.com/" : BackendConfig.baseUrl()) + "snap/v2/vtweb/" + snapToken);
                // order_id travels alongside the URL, so the web view activity receives both.
                intent.putExtra("order_id", orderId);
                topUpActivity.startActivity(intent);
                return;
            case 10:
                IntentProcessor intentProcessor = (IntentProcessor) this.firstArg;
                Intent intent2 = (Intent) this.secondArg;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) this.thirdArg;
                // handleIntent may throw; the finally block still completes the task with a null
                // result so that waiters are released, and the exception then propagates out of
                // run().
                try {
                    intentProcessor.handleIntent(intent2);
                } finally {
                    taskCompletionSource2.setResult(null);
                }
                return;
            case 11:
                TaskHolder taskHolder = (TaskHolder) this.firstArg;
                Callback callback = (Callback) this.secondArg;
                retrofit2.Response retrofitResponse = (retrofit2.Response) this.thirdArg;
                retrofit2.ExecutorCallbackCall call = (retrofit2.ExecutorCallbackCall) taskHolder.call;
                // When isCanceled() on call.b reports true, the callback gets onFailure with an
                // IOException even though a response arrived; otherwise the response is delivered
                // as is.
                if (call.b.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                    return;
                } else {
                    callback.onResponse(call, retrofitResponse);
                    return;
                }
            // Every caseId outside 0 to 11 lands here and needs a TaskHolder, a Callback and a
            // Throwable; the throwable is handed to onFailure unchanged.
            default:
                TaskHolder taskHolder2 = (TaskHolder) this.firstArg;
                Callback callback2 = (Callback) this.secondArg;
                Throwable throwable = (Throwable) this.thirdArg;
                callback2.onFailure((retrofit2.ExecutorCallbackCall) taskHolder2.call, throwable);
                return;
        }
    }
}
