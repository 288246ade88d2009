/*
 * Runs one of fourteen actions selected by mode, casting the single target object to whatever type
 * that mode expects. Modes 0 to 8 give screen feedback after empty responses, errors or a missing
 * token, or show a loading state. Mode 9 writes a queue of strings to shared preferences, mode 10
 * ends a slow messaging intent and mode 11 cancels a pending task. Mode 12 runs a cleanup, and
 * anything else hands work to a runner's handler. Whoever creates this must pair each mode with
 * the matching target type.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.v38s.MyRepActivity;
import com.v38s.PaketDataActivity;
import com.v38s.PromoActivity;
import com.v38s.RiwayatActivity;
import com.v38s.TopUpActivity;
import com.v38s.activities.AffiliateProgramActivity;

import requests.BillInquiryCallback;

import java.util.ArrayDeque;

import prefs.PreferenceSaver;

import app.net.MultiplexCallback;

import tasks.TaskHolder;
import tasks.TaskState;

import messaging.MessagingIntentTask;

import scheduler.CleanupRunner;
import scheduler.DelayedCallHolder;
import scheduler.DelayedCallRunner;
import scheduler.PendingTaskHolder;
import scheduler.TaskCallbackRunnable;

public final class MainThreadTask implements Runnable {
    public final int mode;
    public final Object target;

    public MainThreadTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // A target of the wrong type for its mode throws ClassCastException at the cast, before
        // any action runs.
        switch (mode) {
            case 0: {
                // Here the activity is reached through a MultiTypeHolder wrapper rather than being
                // passed directly.
                MyRepActivity activity = (MyRepActivity) ((MultiTypeHolder) target).target;
                Toast.makeText(activity, "Gagal memuat produk: response kosong", Toast.LENGTH_SHORT).show();
                SwipeRefreshLayout refreshLayout = activity.swipeRefresh;
                // swipeRefresh may be null, so refreshing is stopped only when the layout exists.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                break;
            }
            case 1: {
                BillInquiryCallback request = (BillInquiryCallback) target;
                Toast.makeText((MyRepActivity) request.activity, "Gagal: respon inquiry kosong", Toast.LENGTH_LONG).show();
                MyRepActivity activity = (MyRepActivity) request.activity;
                int requestCode = MyRepActivity.REQUEST_CODE;
                // Re-enabling the inputs after an empty inquiry response undoes the disabling done
                // when the inquiry was sent, so the user can try again.
                activity.setInputsEnabled(true);
                break;
            }
            case 2: {
                MultiCallbackAdapter adapter = (MultiCallbackAdapter) target;
                Toast.makeText((MyRepActivity) adapter.target, "Gagal: respon pembayaran kosong", Toast.LENGTH_LONG).show();
                MyRepActivity activity = (MyRepActivity) adapter.target;
                int requestCode = MyRepActivity.REQUEST_CODE;
                activity.setInputsEnabled(true);
                break;
            }
            case 3: {
                MultiplexCallback callback = (MultiplexCallback) target;
                Toast.makeText((PaketDataActivity) callback.target, "Respons API kosong.", Toast.LENGTH_SHORT).show();
                break;
            }
            case 4: {
                PinBiometricCallback callback = (PinBiometricCallback) target;
                Toast.makeText(callback.activity, "Fingerprint gagal, coba lagi", Toast.LENGTH_SHORT).show();
                break;
            }
            case 5: {
                PromoActivity activity = (PromoActivity) target;
                int defaultFlags = PromoActivity.DEFAULT_FLAGS;
                activity.showError("Terjadi kesalahan saat memproses data promo");
                break;
            }
            case 6: {
                RiwayatActivity activity = (RiwayatActivity) target;
                int defaultTab = RiwayatActivity.DEFAULT_TAB;
                activity.showError("Terjadi kesalahan saat memproses data riwayat");
                break;
            }
            case 7: {
                TopUpActivity activity = (TopUpActivity) target;
                int initialValue = TopUpActivity.INITIAL_VALUE;
                activity.getClass();
                Toast.makeText(activity, "Token tidak ditemukan, silakan login ulang.", Toast.LENGTH_LONG).show();
                break;
            }
            case 8: {
                // Unlike the other screen cases, this one starts the loading state by showing the
                // progress bar and the refresh spinner.
                AffiliateProgramActivity activity = (AffiliateProgramActivity) target;
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.swipeRefresh.setRefreshing(true);
                break;
            }
            case 9: {
                PreferenceSaver saver = (PreferenceSaver) target;
                // Holding the deque's monitor stops threads that also lock it from changing the
                // entries mid-join. Each entry is followed by the separator, so entries a and b
                // with separator ; are stored as a;b; with a trailing separator.
                synchronized ((ArrayDeque) saver.entries) {
                    SharedPreferences.Editor editor = ((SharedPreferences) saver.prefs).edit();
                    String key = (String) saver.key;
                    StringBuilder builder = new StringBuilder();
                    for (String entry : (ArrayDeque<String>) saver.entries) {
                        builder.append(entry).append((String) saver.separator);
                    }
                    // commit writes synchronously and returns only after the preferences are
                    // stored, and all of this happens while the lock is held.
                    editor.putString(key, builder.toString()).commit();
                }
                break;
            }
            case 10: {
                MessagingIntentTask messagingIntentTask = (MessagingIntentTask) target;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + messagingIntentTask.intent.getAction() + " finishing.");
                // After the warning, the intent's result source is completed with null so anything
                // waiting on it can move on.
                messagingIntentTask.source.trySetResult(null);
                break;
            }
            case 11: {
                PendingTaskHolder taskHolder = (PendingTaskHolder) target;
                TaskHolder task = taskHolder.task;
                if (task != null) {
                    TaskState state = (TaskState) task.state;
                    // Only a live task is cancelled. A task that is already cancelled or finished,
                    // or a null task, is left alone.
                    if (!state.cancelled && !state.finished) {
                        task.cancel();
                    }
                }
                // scheduled is cleared on every path through this case, marking that nothing is
                // pending any more.
                taskHolder.scheduled = null;
                break;
            }
            case 12: {
                CleanupRunner runner = (CleanupRunner) target;
                runner.cleanup();
                break;
            }
            default: {
                DelayedCallHolder callHolder = (DelayedCallHolder) target;
                DelayedCallRunner runner = callHolder.runner;
                // The callback is not run here. A TaskCallbackRunnable with mode 4 is posted
                // instead, so it runs later on the runner's handler thread.
                runner.handler.post(new TaskCallbackRunnable(runner, 4));
            }
        }
    }
}
