/*
 * Runs one of many small deferred actions chosen by the integer kind, applying it to a target
 * object with one argument. The run method casts target and argument to the types each case
 * expects, so a kind paired with the wrong objects fails with ClassCastException only when it
 * runs. Several cases do Firestore client bookkeeping: a credential change, view reference
 * updates, storing a stream token, logging stream headers and closes, and network reachability.
 * Others run a task and then release a semaphore or schedule the next one, or return a barcode
 * capture result. The rest are activity callbacks that parse JSON product lists or report failures
 * with toasts.
 */
package app.ui.tasks;

import abtesting.AbTesting;
import abtesting.AbTestingException;
import abtesting.ExperimentInfo;

import actions.ThrowingCallable;

import auth.AuthUser;

import barcode.ScanCaptureState;
import barcode.ScanFrame;
import barcode.ScanResult;

import app.callbacks.ResponseHandler;

import checks.Assertions;

import client.FirestoreClient;
import client.SyncEngine;

import collect.ArrayIterator;

import decoding.DecodedResult;
import decoding.MetadataKey;

import enums.EnumOps;

import errors.StoreException;

import requests.BillInquiryCallback;
import handlers.ExecutorGuard;

import imaging.FrameData;

import immutable.PersistentSet;

import inapp.ExperimentTracker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;

import loaders.BannerLoader;

import local.KeyReference;
import local.LocalCache;
import local.LocalDocumentView;
import local.LocalStartTask;
import local.PersistenceLayer;
import local.TargetState;
import local.ViewChanges;

import logs.Logging;

import model.DocKey;
import model.SnapshotTime;

import mutation.OpBatch;
import mutation.WriteOp;

import app.net.MultiplexCallback;

import com.google.gson.JsonParser;

import payloads.ExperimentData;

import refs.ReferenceIndex;

import remote.BaseStream;
import remote.HeaderPolicy;
import remote.NetworkState;
import remote.OnlineTracker;
import remote.RemoteStore;
import remote.StreamError;
import remote.StreamTask;

import rpc.CloseStatus;
import rpc.HeaderNameFilter;
import rpc.Headers;
import rpc.ValueMarshaller;

import app.ui2.BiometricAuthCallback;
import app.ui2.MultiCallbackAdapter;
import app.ui2.MultiTypeHolder;
import app.ui2.PayloadHandler;

import util.BlockingRunner;
import util.GuardedRunner;
import util.TimedExecutor;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.v38s.activities.AffiliateProgramActivity;
import com.v38s.BannerActivity;
import com.v38s.BiometricActivity;
import com.v38s.EmoneyActivity;
import com.v38s.GameActivity;
import com.v38s.GameProses;
import com.v38s.MyRepActivity;
import com.v38s.PinLoginActivity;
import com.v38s.R;
import com.v38s.models.MyRepProduk;
import com.v38s.models.ProdukEmoney;
import com.v38s.models.ProdukGame;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the switch branch in run; any value outside 0 to 28 falls to the default branch.
     */
    public final int kind;
    /**
     * Object the action works on, usually a callback or holder whose own target field names the
     * activity to update; its runtime type must match what the chosen kind casts it to.
     */
    public final Object target;
    /**
     * Per-kind payload such as a response body, an IOException, a header set or a task to run;
     * cast to the case's expected type inside run.
     */
    public final Object argument;

    /**
     * Stores the three values unchanged; nothing is checked here, so a mismatched kind, target or
     * argument only fails later inside run.
     */
    public ActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Handles kind 27: parses a product response body into the activity's productList and
     * refreshes its adapter. Any failure, including a missing field or a body that is not JSON, is
     * caught and shown as a toast. The swipe refresh indicator is stopped on every path.
     */
    private void parseProducts() {
        MultiTypeHolder holder = (MultiTypeHolder) this.target;
        String body = (String) this.argument;
        MyRepActivity activity = (MyRepActivity) holder.target;
        java.util.ArrayList arrayList = activity.productList;
        try {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            // A body with no status key is compared as an empty string and so takes the failure
            // branch, the same as any status other than success in any letter case.
            if (!"success".equalsIgnoreCase(json.has("status") ? json.get("status").getAsString() : "")) {
                android.widget.Toast.makeText(activity, "Token tidak valid atau produk kosong!", Toast.LENGTH_SHORT).show();
            } else {
                // The list is cleared only after the status check passes, so a failed response
                // leaves the earlier products on screen.
                arrayList.clear();
                JsonArray elements = json.getAsJsonArray("produk");
                int size = elements.size();
                int index = 0;
                while (index < size) {
                    Object element = elements.get(index);
                    index++;
                    JsonObject b = ((JsonElement) element).getAsJsonObject();
                    // Each element must have id, kode, nama, deskripsi and admin; a missing key
                    // makes get return null, and the exception thrown leaves the list partly
                    // filled and skips the adapter refresh.
                    arrayList.add(new MyRepProduk(b.get("id").getAsInt(), b.get("kode").getAsString(), b.get("nama").getAsString(), b.get("deskripsi").getAsString(), b.get("admin").getAsInt()));
                }
                // The adapter is told once, after all rows are added, rather than after each
                // insert.
                activity.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            android.widget.Toast.makeText(activity, "Gagal parsing data produk: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Reached after both the success branch and the catch, so the spinner stops whether
        // parsing worked or not; the null check covers an activity without the layout bound.
        SwipeRefreshLayout layout = activity.swipeRefresh;
        if (layout != null) {
            layout.setRefreshing(false);
        }
    }

    @Override
    public final void run() {
        // Copies the fields into locals once; each case then casts them to its own types.
        Object argument2 = this.argument;
        Object target2 = this.target;
        // The kind selects the action; target and argument are typed per case.
        switch (this.kind) {
            case 0:
                ((TypefaceCallback) target2).onTypeface((Typeface) argument2);
                return;
            case 1: {
                // Calling jobFinished with false ends the job and asks the scheduler not to
                // reschedule it.
                JobService service = (JobInfoSchedulerService) target2;
                JobParameters jobParameters = (JobParameters) argument2;
                service.jobFinished(jobParameters, false);
                return;
            }
            case 2: {
                FirestoreClient firestoreClient = (FirestoreClient) target2;
                AuthUser credentialChangeUser = (AuthUser) argument2;
                // The credential change is only valid once the sync engine exists; the check
                // throws otherwise.
                Assertions.check(firestoreClient.syncEngine != null, "SyncEngine not yet initialized");
                com.google.firebase.firestore.util.Logger.log(1, "FirestoreClient", "Credential changed. Current user: %s", credentialChangeUser.uid);
                SyncEngine syncEngine = (SyncEngine) firestoreClient.syncEngine;
                // Equality is taken before the user is replaced, so the comparison is against the
                // previous user; the cache reset below only runs when the user really changed.
                boolean sameUser = syncEngine.currentUser.equals(credentialChangeUser);
                syncEngine.currentUser = credentialChangeUser;
                if (!sameUser) {
                    // Every waiter registered for pending writes is failed, since those writes
                    // belonged to the previous user and will not be confirmed for the new one.
                    HashMap pendingCallbacks = syncEngine.pendingWritesCallbacks;
                    Iterator it = pendingCallbacks.entrySet().iterator();
                    while (it.hasNext()) {
                        for (TaskCompletionSource source : (List<TaskCompletionSource>) ((Map.Entry) it.next()).getValue()) {
                            source.setException(new StoreException("'waitForPendingWrites' task is cancelled due to User change."));
                        }
                    }
                    // Cleared after all waiters are failed, so no callback remains to be completed
                    // a second time.
                    pendingCallbacks.clear();
                    LocalCache localCache = syncEngine.localStore;
                    PersistenceLayer persistence = localCache.persistence;
                    // The old user's mutation batches are read before switchUser, because
                    // afterwards the queue only reports the new user's batches.
                    List batchesBefore = localCache.mutationQueue.allBatches();
                    // Switching the user changes which mutation queue the local store reads from;
                    // the two transactions that follow start the index manager and then the queue
                    // for that user.
                    localCache.switchUser(credentialChangeUser);
                    persistence.runTransaction(new LocalStartTask(localCache, 0), "Start IndexManager");
                    persistence.runTransaction(new LocalStartTask(localCache, 1), "Start MutationQueue");
                    // Read after the queue is started so the new user's batches are visible.
                    List batchesAfter = localCache.mutationQueue.allBatches();
                    PersistentSet changedKeys = DocKey.emptyKeySet;
                    // Keys from both lists are merged, so any document touched by the old user's
                    // or the new user's pending writes is re-emitted. Example: old batches writing
                    // keys A and B and a new batch writing B and C give the set A, B, C.
                    for (Iterator batchListIterator = Arrays.asList(new List[]{batchesBefore, batchesAfter}).iterator(); batchListIterator.hasNext();) {
                        List batches = (List) batchListIterator.next();
                        Iterator batchIterator = batches.iterator();
                        while (batchIterator.hasNext()) {
                            for (WriteOp op : (List<WriteOp>) ((OpBatch) batchIterator.next()).ops) {
                                changedKeys = changedKeys.with(op.key);
                            }
                        }
                    }
                    // Views are re-emitted from the local documents for those keys so listeners
                    // stop showing the old user's local writes and see the new user's.
                    syncEngine.emitSnapshots(localCache.documentsView.documentsFor(changedKeys), null);
                }
                RemoteStore remoteStore = syncEngine.remoteStore;
                // Streams are restarted for any credential change, including the same user, but
                // only while the network is enabled.
                if (remoteStore.networkEnabled) {
                    com.google.firebase.firestore.util.Logger.log(1, "RemoteStore", "Restarting streams for new credential.");
                    remoteStore.restartNetwork();
                }
                return;
            }
            case 3: {
                LocalCache localCache = (LocalCache) target2;
                ArrayList viewChanges = (ArrayList) argument2;
                // Target data is indexed by target id; only entries for snapshots that are not
                // from cache are rewritten below.
                SparseArray sparseArray = localCache.targetDataByTarget;
                ReferenceIndex referenceIndex = localCache.localViewReferences;
                Iterator changeIterator = viewChanges.iterator();
                while (changeIterator.hasNext()) {
                    ViewChanges next = (ViewChanges) changeIterator.next();
                    int targetId = next.targetId;
                    PersistentSet addedKeys = next.addedKeys;
                    // getClass is called only for its NullPointerException if the index is null.
                    referenceIndex.getClass();
                    Iterator addedIterator = addedKeys.iterator();
                    // The loop tests hasNext on the wrapped inner iterator, so the set's iterator
                    // must be an ArrayIterator or the cast throws.
                    while (((Iterator) ((ArrayIterator) addedIterator).inner).hasNext()) {
                        DocKey key = (DocKey) addedIterator.next();
                        KeyReference targetKey = new KeyReference(key, targetId);
                        // Each added key is recorded in both orderings of the index, keeping
                        // lookups by key and by target consistent with each other.
                        referenceIndex.byKey = ((PersistentSet) referenceIndex.byKey).with(targetKey);
                        referenceIndex.byTarget = ((PersistentSet) referenceIndex.byTarget).with(targetKey);
                    }
                    PersistentSet removedKeys = next.removedKeys;
                    Iterator removedIterator = removedKeys.iterator();
                    while (((Iterator) ((ArrayIterator) removedIterator).inner).hasNext()) {
                        // Removed keys are first passed to the persistence reference delegate, and
                        // then dropped from the local index in a second pass over the same set.
                        localCache.persistence.referenceDelegate().removeReference((DocKey) removedIterator.next());
                    }
                    Iterator indexRemovalIterator = removedKeys.iterator();
                    while (((Iterator) ((ArrayIterator) indexRemovalIterator).inner).hasNext()) {
                        KeyReference targetKey2 = new KeyReference((DocKey) indexRemovalIterator.next(), targetId);
                        referenceIndex.byKey = ((PersistentSet) referenceIndex.byKey).without(targetKey2);
                        referenceIndex.byTarget = ((PersistentSet) referenceIndex.byTarget).without(targetKey2);
                    }
                    // Only snapshots computed from server data can mark a target limbo-free;
                    // cached ones leave the target data untouched.
                    if (!next.fromCache) {
                        TargetState targetState = (TargetState) sparseArray.get(targetId);
                        Assertions.check(targetState != null, "Can't set limbo-free snapshot version for unknown target: %s", targetId);
                        SnapshotTime snapshotVersion = targetState.snapshotVersion;
                        // Rebuilt with the current snapshot version passed in both version
                        // positions, all other fields copied, and stored back in the map before
                        // any write to the target cache.
                        TargetState targetState2 = new TargetState(targetState.target, targetState.targetId, targetState.sequenceNumber, targetState.purpose, snapshotVersion, snapshotVersion, targetState.resumeToken, targetState.expectedCount);
                        sparseArray.put(targetId, targetState2);
                        // The target cache is written only when shouldPersist approves the change
                        // from the old to the new state.
                        if (LocalCache.shouldPersist(targetState, targetState2, null)) {
                            localCache.targetCache.update(targetState2);
                        }
                    }
                }
                return;
            }
            case 4: {
                LocalCache localCache = (LocalCache) target2;
                com.google.protobuf.MessageLite argument4 = (com.google.protobuf.MessageLite) argument2;
                LocalDocumentView localDocumentView = localCache.mutationQueue;
                // Both getClass calls act only as null checks, throwing before the token is stored
                // if either object is null.
                localDocumentView.getClass();
                argument4.getClass();
                localDocumentView.lastStreamToken = argument4;
                // Persists the queue metadata so the stored stream token survives beyond this
                // in-memory update.
                localDocumentView.saveMetadata();
                return;
            }
            case 5: {
                StreamCallback callback = (StreamCallback) target2;
                Headers headers = (Headers) argument2;
                BaseStream stream = (BaseStream) callback.stream;
                HashMap hashMap = new HashMap();
                // With zero headers the name set stays empty and nothing is logged.
                Set<String> relevantHeaderKeys = Collections.EMPTY_SET;
                if (headers.size != 0) {
                    int size = headers.size;
                    HashSet hashSet = new HashSet(size);
                    int i = 0;
                    while (i < headers.size) {
                        byte[] nameBytes = headers.nameAt(i);
                        // The two-argument String constructor with hibyte 0 makes each byte one
                        // char with a zero high byte, so header names are read as Latin-1 text.
                        hashSet.add(new String(nameBytes, 0));
                        i++;
                    }
                    relevantHeaderKeys = Collections.unmodifiableSet(hashSet);
                }
                for (String headerName : relevantHeaderKeys) {
                    // Only names on the logged list are read, matched after lower-casing with the
                    // English locale so the result does not depend on the device locale.
                    if (HeaderPolicy.loggedHeaders.contains(headerName.toLowerCase(Locale.ENGLISH))) {
                        ValueMarshaller marshaller = Headers.textMarshaller;
                        String value = (String) headers.get(new HeaderNameFilter(headerName, marshaller));
                        hashMap.put(headerName, value);
                    }
                }
                // Nothing is logged if no header matched the list; both branches return.
                if (!hashMap.isEmpty()) {
                    com.google.firebase.firestore.util.Logger.log(1, stream.getClass().getSimpleName(), "(%x) Stream received headers: %s", Integer.valueOf(System.identityHashCode(stream)), hashMap);
                    return;
                }
                return;
            }
            case 6: {
                StreamCallback callback = (StreamCallback) target2;
                CloseStatus status = (CloseStatus) argument2;
                BaseStream stream = (BaseStream) callback.stream;
                if (status.isOk()) {
                    com.google.firebase.firestore.util.Logger.log(1, stream.getClass().getSimpleName(), "(%x) Stream closed.", Integer.valueOf(System.identityHashCode(stream)));
                } else {
                    com.google.firebase.firestore.util.Logger.log(2, stream.getClass().getSimpleName(), "(%x) Stream closed with status: %s.", Integer.valueOf(System.identityHashCode(stream)), status);
                }
                // The close is processed only for a started stream; the check throws otherwise.
                Assertions.check(stream.isStarted(), "Can't handle server close on non-started stream!");
                // A server-side close is handed to the stream as an error close carrying the
                // status, whether or not the status was OK.
                stream.close(StreamError.Error, status);
                return;
            }
            case 7: {
                RemoteStore remoteStore = (RemoteStore) target2;
                NetworkState reachabilityNetwork = (NetworkState) argument2;
                OnlineTracker tracker = (OnlineTracker) remoteStore.onlineStateTracker;
                // Streams restart unless the reachability report agrees with the tracker:
                // reachable while the state matches 2, or unreachable while it matches 3. Any
                // other pairing restarts the network, if it is enabled.
                if ((!reachabilityNetwork.equals(NetworkState.REACHABLE) || !EnumOps.matches(tracker.state, 2)) && (!reachabilityNetwork.equals(NetworkState.UNREACHABLE) || !EnumOps.matches(tracker.state, 3))) {
                    if (remoteStore.networkEnabled) {
                        com.google.firebase.firestore.util.Logger.log(1, "RemoteStore", "Restarting streams for network reachability change.");
                        remoteStore.restartNetwork();
                    }
                }
                return;
            }
            case 8: {
                TaskCompletionSource source = (TaskCompletionSource) target2;
                ThrowingCallable throwingCallable = (ThrowingCallable) argument2;
                try {
                    // The task is completed with a null result only if call returns normally.
                    throwingCallable.call();
                    source.setResult(null);
                } catch (Exception exception) {
                    source.setException(exception);
                    // On failure the exception is first set on the task, so waiters see it, and
                    // then rethrown wrapped so it also reaches whoever runs this runnable.
                    throw new RuntimeException(exception);
                }
                return;
            }
            case 9: {
                GuardedRunner runner = (GuardedRunner) target2;
                Runnable bootstrap = (Runnable) argument2;
                runner.getClass();
                // The semaphore is released after the bootstrap runnable returns, so a thread
                // waiting on it resumes only once that work has run.
                bootstrap.run();
                runner.semaphore.release();
                return;
            }
            case 10: {
                TimedExecutor executor = (TimedExecutor) target2;
                StreamTask job = (StreamTask) argument2;
                executor.getClass();
                // The wall-clock time is recorded before the job starts, so it marks when the last
                // run began, not when it ended.
                executor.lastRunMillis = new Date().getTime();
                job.run();
                return;
            }
            case 11: {
                BlockingRunner runner = (BlockingRunner) target2;
                Runnable task = (Runnable) argument2;
                runner.getClass();
                // Runs the task and then releases the runner's semaphore, the same order as kind
                // 9.
                task.run();
                runner.semaphore.release();
                return;
            }
            case 12: {
                ExperimentTracker tracker = (ExperimentTracker) target2;
                ExperimentData activeExperiment = (ExperimentData) argument2;
                tracker.getClass();
                try {
                    Logging.debug("Updating active experiment: " + activeExperiment.toString());
                    AbTesting abTesting = tracker.abTesting;
                    // The start time is turned from milliseconds into a Date; the other fields are
                    // copied as they are.
                    ExperimentInfo activeExperiment2 = new ExperimentInfo(activeExperiment.experimentId(), activeExperiment.variantId(), activeExperiment.triggerEvent(), new Date(activeExperiment.startTimeMillis()), activeExperiment.triggerTimeoutMillis(), activeExperiment.timeToLiveMillis());
                    abTesting.reportActive(activeExperiment2);
                } catch (AbTestingException exception) {
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n" + exception.getMessage());
                }
                return;
            }
            case 13: {
                MultiplexCallback captureCallback = (MultiplexCallback) target2;
                ScanResult notifyScanResult = (ScanResult) argument2;
                DecodedResult result = notifyScanResult.result;
                ScanCaptureState captureState = (ScanCaptureState) captureCallback.target;
                CaptureActivity captureActivity = captureState.activity;
                String thumbnailPath;
                // An image path is produced only when the capture state asks for it; otherwise the
                // path stays null and no image extra is added.
                if (captureState.returnImagePath) {
                    ScanFrame frame = notifyScanResult.frame;
                    FrameData source = frame.source;
                    int rotation = frame.rotation;
                    int width = source.width;
                    int height = source.height;
                    Rect rectangle = new Rect(0, 0, width, height);
                    byte[] rawResult = source.data;
                    int format = frame.imageFormat;
                    YuvImage yuvImage = new YuvImage(rawResult, format, width, height, null);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The whole frame is encoded as JPEG at quality 90 so BitmapFactory can decode
                    // it.
                    yuvImage.compressToJpeg(rectangle, 90, byteArrayOutputStream);
                    byte[] rawData = byteArrayOutputStream.toByteArray();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 2 halves both sides, so a 1280 by 720 frame becomes a 640
                    // by 360 bitmap.
                    options.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(rawData, 0, rawData.length, options);
                    // A nonzero rotation produces a rotated copy; with 90 the 640 by 360 bitmap
                    // becomes 360 by 640.
                    if (rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate((float) rotation);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    }
                    try {
                        // The image goes to a new temp file in the activity's cache directory,
                        // re-encoded at quality 100; on an IOException the path falls back to null
                        // and the scan result is still returned.
                        File tempFile = File.createTempFile("barcodeimage", ".jpg", captureActivity.getCacheDir());
                        FileOutputStream fos = new FileOutputStream(tempFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                        thumbnailPath = tempFile.getAbsolutePath();
                    } catch (IOException e) {
                        Log.w("i", "Unable to create temporary file and store bitmap! " + e);
                        thumbnailPath = null;
                    }
                } else {
                    thumbnailPath = null;
                }
                // The result intent uses the standard scan action and extra names, so callers read
                // it like a normal barcode scan result.
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.putExtra("SCAN_RESULT", result.text);
                intent.putExtra("SCAN_RESULT_FORMAT", result.format.toString());
                byte[] rawBytes = result.rawBytes;
                // Raw bytes are added only when present and non-empty.
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                java.util.Map resultMetadata = result.metadata;
                if (resultMetadata != null) {
                    if (resultMetadata.containsKey(MetadataKey.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", resultMetadata.get(MetadataKey.UPC_EAN_EXTENSION).toString());
                    }
                    Number orientation = (Number) resultMetadata.get(MetadataKey.ORIENTATION);
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
                    }
                    String ecLevel = (String) resultMetadata.get(MetadataKey.ERROR_CORRECTION_LEVEL);
                    if (ecLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel);
                    }
                    // Byte segments become numbered extras starting at 0, so three segments give
                    // SCAN_RESULT_BYTE_SEGMENTS_0 through _2.
                    Iterable byteSegments = (Iterable) resultMetadata.get(MetadataKey.BYTE_SEGMENTS);
                    if (byteSegments != null) {
                        int segmentIndex = 0;
                        for (byte[] byteSegment : (Iterable<byte[]>) byteSegments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + segmentIndex, byteSegment);
                            segmentIndex++;
                        }
                    }
                }
                if (thumbnailPath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", thumbnailPath);
                }
                // The result is set before the capture is finished
                // so the caller receives it.
                captureActivity.setResult(Activity.RESULT_OK, intent);
                captureState.finishCapture();
                return;
            }
            case 14: {
                ExecutorGuard guard = (ExecutorGuard) target2;
                Runnable runnable = (Runnable) argument2;
                guard.getClass();
                // The finally block makes scheduleNext run even when the runnable throws, so later
                // work is still scheduled.
                try {
                    runnable.run();
                } finally {
                    guard.scheduleNext();
                }
                return;
            }
            case 15: {
                ResponseHandler handler = (ResponseHandler) target2;
                String message = (String) argument2;
                AffiliateProgramActivity activity = (AffiliateProgramActivity) handler.target;
                // Both the progress bar and the refresh indicator are cleared before the message
                // is shown.
                activity.progressBar.setVisibility(View.GONE);
                activity.swipeRefresh.setRefreshing(false);
                android.widget.Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                return;
            }
            case 16: {
                BannerLoader loader = (BannerLoader) target2;
                // The argument must be an IOException; its message is appended to the toast.
                Throwable throwable = (IOException) argument2;
                BannerActivity activity = (BannerActivity) loader.target;
                activity.progressBar.setVisibility(View.GONE);
                android.widget.Toast.makeText(activity, "Gagal memuat banner: " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            case 17: {
                BannerLoader loader = (BannerLoader) target2;
                String body = (String) argument2;
                BannerActivity activity = (BannerActivity) loader.target;
                java.util.ArrayList banners = activity.banners;
                try {
                    JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                    // A missing status key makes get return null, and the exception is caught
                    // below as a parsing error.
                    if (json.get("status").getAsString().equalsIgnoreCase("success")) {
                        JsonArray bannerArray = json.getAsJsonArray("banners");
                        banners.clear();
                        for (int i = 0; i < bannerArray.size(); i++) {
                            banners.add(bannerArray.get(i).getAsJsonObject().get("url").getAsString());
                        }
                        activity.bannerAdapter.notifyDataSetChanged();
                        activity.progressBar.setVisibility(View.GONE);
                        // Auto-scroll is scheduled 3000 ms after a successful load, replacing the one
                        // onResume queued, so one chain runs.
                        activity.handler.removeCallbacks(activity.autoScrollRunnable);
                        activity.handler.postDelayed(activity.autoScrollRunnable, 3000L);
                    } else {
                        android.widget.Toast.makeText(activity, json.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                        activity.progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    android.widget.Toast.makeText(activity, "Terjadi kesalahan parsing banner", Toast.LENGTH_SHORT).show();
                    activity.progressBar.setVisibility(View.GONE);
                }
                return;
            }
            case 18: {
                BiometricAuthCallback callback = (BiometricAuthCallback) target2;
                CharSequence errorMessage = (CharSequence) argument2;
                BiometricActivity activity = callback.activity;
                // The error text from the biometric callback is shown, then the user is sent to
                // PIN login.
                String error = "Otentikasi gagal: " + errorMessage;
                android.widget.Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, PinLoginActivity.class);
                // NEW_TASK with CLEAR_TASK starts PIN login as a fresh task and removes the
                // current one, so back does not return to the biometric screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 19: {
                ResponseHandler handler = (ResponseHandler) target2;
                String body = (String) argument2;
                EmoneyActivity activity = (EmoneyActivity) handler.target;
                java.util.ArrayList filteredProducts = activity.filteredProducts;
                java.util.ArrayList allProducts = activity.allProducts;
                try {
                    JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                    // Same status handling as the banner case: a missing status or message key
                    // ends in the catch's generic toast.
                    if (json.get("status").getAsString().equalsIgnoreCase("success")) {
                        JsonArray produkArray = json.getAsJsonArray("produk");
                        allProducts.clear();
                        for (int i = 0; i < produkArray.size(); i++) {
                            JsonObject produkObj = produkArray.get(i).getAsJsonObject();
                            // Only items whose kategori is E-MONEY in any letter case are kept;
                            // others are skipped.
                            if (produkObj.get("kategori").getAsString().equalsIgnoreCase("E-MONEY")) {
                                double harga = produkObj.get("harga").getAsDouble();
                                // The pattern drops the fraction with half-even rounding and
                                // groups thousands using the default locale's separator, so
                                // 1500.75 gives 1,501 with a comma separator and then Rp 1,501.
                                String rupiah = new java.text.DecimalFormat("#,###").format(harga);
                                allProducts.add(new ProdukEmoney(produkObj.get("nama").getAsString(), produkObj.get("kode").getAsString(), harga, "Rp " + rupiah));
                            }
                        }
                        // The filtered list is reset to a copy of the full list so any filter in
                        // place before the load is cleared.
                        filteredProducts.clear();
                        filteredProducts.addAll(allProducts);
                        activity.productAdapter.notifyDataSetChanged();
                    } else {
                        android.widget.Toast.makeText(activity, json.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    android.widget.Toast.makeText(activity, "Terjadi kesalahan parsing data", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 20: {
                ResponseHandler handler = (ResponseHandler) target2;
                Throwable error = (IOException) argument2;
                // Only a toast is shown; the product lists are left as they were.
                android.widget.Toast.makeText((EmoneyActivity) handler.target, "Gagal memuat produk: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            case 21: {
                MultiTypeHolder multiTypeHolder = (MultiTypeHolder) target2;
                Throwable error = (IOException) argument2;
                android.widget.Toast.makeText((GameActivity) multiTypeHolder.target, "Gagal memuat produk: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            case 22: {
                MultiTypeHolder holder = (MultiTypeHolder) target2;
                String body = (String) argument2;
                GameActivity activity = (GameActivity) holder.target;
                java.util.ArrayList gameItems = activity.gameItems;
                java.util.ArrayList allGames = activity.allGames;
                try {
                    JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                    if (json.get("status").getAsString().equalsIgnoreCase("success")) {
                        // Same parsing as the e-money case but with no category filter, and each
                        // item also needs a brand field.
                        JsonArray array = json.getAsJsonArray("produk");
                        allGames.clear();
                        for (int i = 0; i < array.size(); i++) {
                            JsonObject gameObj = array.get(i).getAsJsonObject();
                            // The price uses the same #,### pattern, so 25000.0 becomes Rp 25,000
                            // with a comma separator.
                            double priceVal = gameObj.get("harga").getAsDouble();
                            String formattedPrice = new java.text.DecimalFormat("#,###").format(priceVal);
                            allGames.add(new ProdukGame(gameObj.get("nama").getAsString(), gameObj.get("kode").getAsString(), gameObj.get("brand").getAsString(), priceVal, "Rp " + formattedPrice));
                        }
                        // The visible list is reset to the full set after the whole array is
                        // parsed.
                        gameItems.clear();
                        gameItems.addAll(allGames);
                        activity.gameAdapter.notifyDataSetChanged();
                    } else {
                        android.widget.Toast.makeText(activity, json.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    android.widget.Toast.makeText(activity, "Terjadi kesalahan parsing data", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 23: {
                GameProses proses = (GameProses) target2;
                String message = (String) argument2;
                proses.getClass();
                // getClass acts as a null check before the toast is shown with the given message.
                android.widget.Toast.makeText(proses, message, Toast.LENGTH_SHORT).show();
                return;
            }
            case 24: {
                MultiCallbackAdapter multiCallbackAdapter = (MultiCallbackAdapter) target2;
                Log.e("GameProses", "Permintaan gagal", (IOException) argument2);
                GameProses proses = (GameProses) multiCallbackAdapter.target;
                // The failure status is shown in red with its failure sound and false as the last
                // flag, then a toast follows.
                proses.showStatus("\u274c Gagal terhubung ke server. Periksa koneksi internet.", Color.RED, R.raw.game_status_failed, false);
                // The toast is posted as a separate kind 23 action on the UI thread rather than
                // shown directly.
                proses.runOnUiThread(new ActionRunnable(23, proses, "Gagal terhubung ke server. Periksa koneksi internet."));
                // Clearing the flag after the failure lets a new request start.
                proses.isProcessing = false;
                return;
            }
            case 25: {
                PayloadHandler payloadHandler = (PayloadHandler) target2;
                String body = (String) argument2;
                GameProses proses = (GameProses) payloadHandler.target;
                try {
                    JSONObject responseJSON = new JSONObject(body);
                    JSONObject payload = responseJSON.optJSONObject("data");
                    // If data is missing or has no status, the status defaults to pending, so the
                    // poll is repeated.
                    String status = payload != null ? payload.optString("status", "pending") : "pending";
                    String message = responseJSON.optString("message", "").toLowerCase();
                    // The message is lower-cased first, so this phrase matches in any letter case;
                    // when found, polling stops before the data block is even looked at.
                    if (message.contains("produk sedang gangguan")) {
                        proses.isPolling = false;
                        proses.showStatus("\u274c Maaf, transaksi gagal. Produk sedang gangguan.", Color.RED, R.raw.game_status_failed, false);
                    } else {
                        if (payload != null) {
                            // Transaction details are shown whenever data is present, before the
                            // status is checked.
                            proses.showTransactionInfo(payload);
                        }
                        // Success and failed each stop polling and show a final status; any other
                        // status, including pending, posts the poll task again.
                        if ("success".equalsIgnoreCase(status)) {
                            proses.isPolling = false;
                            proses.showStatus("\u2705 Transaksi sukses", Color.GREEN, R.raw.game_status_success, true);
                        } else if ("failed".equalsIgnoreCase(status)) {
                            proses.isPolling = false;
                            proses.showStatus("\u274c Transaksi gagal", Color.RED, R.raw.game_status_failed, false);
                        } else {
                            // The next poll runs 5000 ms later on the main handler; polling
                            // continues until a final status or the product-fault message arrives.
                            proses.mainHandler.postDelayed(proses.pollTask, 5000L);
                        }
                    }
                } catch (JSONException e) {
                    Log.e("GameProses", "Polling parse error", e);
                    // A body that cannot be parsed is logged and the poll is retried after the
                    // same 5000 ms delay instead of stopping.
                    proses.mainHandler.postDelayed(proses.pollTask, 5000L);
                }
                return;
            }
            case 26: {
                MultiTypeHolder holder = (MultiTypeHolder) target2;
                Throwable error = (IOException) argument2;
                MyRepActivity activity = (MyRepActivity) holder.target;
                android.widget.Toast.makeText(activity, "Gagal memuat produk: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                SwipeRefreshLayout layout = activity.swipeRefresh;
                // The refresh indicator is stopped only if the activity has one bound.
                if (layout != null) {
                    layout.setRefreshing(false);
                }
                return;
            }
            case 27:
                parseProducts();
                return;
            case 28: {
                BillInquiryCallback request = (BillInquiryCallback) target2;
                Throwable error = (IOException) argument2;
                MyRepActivity activity = (MyRepActivity) request.activity;
                // Inquiry failures use a long toast, unlike the short ones used for product loads.
                Toast.makeText(activity, "Gagal cek tagihan: " + error.getMessage(), Toast.LENGTH_LONG).show();
                // Inputs are enabled again so the user can retry the inquiry.
                activity.setInputsEnabled(true);
                return;
            }
            // Handles every kind not listed above. It expects a BillInquiryCallback target whose owner
            // is a MyRepActivity and an Exception argument.
            default: {
                // The argument is cast to Exception here, so it accepts any checked or runtime
                // exception, not only an IOException.
                BillInquiryCallback request = (BillInquiryCallback) target2;
                Throwable error = (Exception) argument2;
                MyRepActivity activity = (MyRepActivity) request.activity;
                android.widget.Toast.makeText(activity, "Gagal processing inquiry: " + error.getMessage(), android.widget.Toast.LENGTH_LONG).show();
                activity.setInputsEnabled(true);
                return;
            }
        }
    }
}
