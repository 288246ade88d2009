/*
 * Runs one of many unrelated deferred tasks, chosen by the action id given at construction and
 * applied to the target object, which each case casts to the type it expects. Several cases post
 * the same instance again from inside run(), through postOnAnimation or a Handler's postDelayed,
 * so one object drives a repeating loop. These loops include frame-by-frame auto-scrolling, banner
 * rotation every 3000 or 4000 ms, login polling every 5000 ms and download progress polling every
 * 500 ms. Ids 0 to 28 have their own cases, and any other id falls to the default subchannel
 * shutdown. If a target does not match its id, the cast throws ClassCastException.
 */
package app.dispatch;

import remote.StreamError;
import remote.WatchStream;

import compat.ViewCompatCache;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveDataInternals;

import anim.AnimationEndListener;

import app.callbacks.ResponseHandler;
import app.net.MultiplexCallback;
import app.net.ObjectAdapter;

import binding.BindingWrapper;

import com.google.android.gms.common.api.internal.GoogleApiManagerInternals;
import com.google.android.gms.common.api.internal.ApiConnectionInternals;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.v38s.BannerActivity;
import com.v38s.BelumActiveActivity;
import com.v38s.CheckUpdateActivity;
import com.v38s.DashboardActivity;
import com.v38s.DibatalkanActivity;
import com.v38s.PendingActivity;
import com.v38s.api.ApiClient;
import com.v38s.api.ApiService;
import com.v38s.api.LoginRequest;
import com.v38s.models.User;

import common.ChannelHolder;
import common.ConnectionOutcome;

import display.DisplayLog;
import display.LayoutConfig;
import display.OverlayWindowManager;
import display.SwipeDismissListener;
import display.WindowSwipeDismissListener;

import drag.DragHelper;

import helpers.TrackedReference;

import layouts.DismissibleBinding;

import menu.MenuModel;

import messaging.MessageDisplay;
import messaging.ShowMessageTask;

import records.RecordManager;

import scroll.AutoScroller;
import scroll.ScrollRamp;

import ui.ActivityHolder;

import app.ui2.MultiTypeHolder;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.WeakHashMap;

import widget.FingerprintResultHolder;

import rpc.CloseStatus;

import transport.AddressUpdate;
import transport.CallRunner;
import transport.ChannelCore;
import transport.ChannelTask;
import transport.ClientTransport;
import transport.ListenerTask;
import transport.ShutdownTask;
import transport.Subchannel;
import transport.SubchannelHolder;

public final class ActionRunnable implements Runnable {

    /**
     * Final, so an instance that reposts itself runs the same case on every run.
     */
    public final int actionId; // Action ID
    public final Object target; // Target object (e.g., SheetSettler, etc.)


    // Constructor - When we create ActionRunnable, we pass the target and action ID
    public ActionRunnable(Object target, int actionId) {
        this.actionId = actionId; // Set action ID
        this.target = target; // Set target object
    }



    // run method is executed when this Runnable is run
    @Override
    public final void run() {
        // Cases 9, 15, 18 and 7 can leave run early through return or a rethrow; the default case
        // is last and needs no break.
        switch (actionId) {
            case 0: {
                SheetSettler ss = (SheetSettler) target;
                // Cleared first because scheduleSettle returns without posting while settlePending
                // is true; clearing it lets the call below post this runnable again.
                ss.settlePending = false;

                BottomSheetBehavior bsb = (BottomSheetBehavior) ss.behavior;
                DragHelper vdh = bsb.M;
                // While the drag helper's continueSettling returns true, the runnable is
                // rescheduled for the next animation frame with the same targetState. Once
                // settling stops, J receives targetState, but only if L still equals
                // STATE_SETTLING.
                if (vdh != null && vdh.continueSettling()) {

                    ss.scheduleSettle(ss.targetState);
                } else if (bsb.L == BottomSheetBehavior.STATE_SETTLING) {

                    bsb.J(ss.targetState);
                }
                break;
            }
            case 1: {
                WatchStream watchStream = (WatchStream) target;
                // Only an open stream is closed, so running this against a stream that is already
                // closed does nothing.
                if (watchStream.isOpen()) {
                    watchStream.close(StreamError.Initial, CloseStatus.OK);
                }
                break;
            }
            case 2: {
                AutoScroller self = (AutoScroller) target;
                FingerprintResultHolder v = self.targetView;
                ScrollRamp scroller = self.ramp;

                // When animating is false nothing happens and nothing is reposted, which is how
                // the scroll loop ends.
                if (self.animating) {
                    // A reset restarts the ramp. The start time becomes now, a stopTime of -1
                    // means no stop has been requested, and setting lastSampleTime to now makes
                    // the first frame's delta close to zero.
                    if (self.needsReset) {
                        self.needsReset = false;
                        long now = scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scroller.stopTime = -1;
                        scroller.lastSampleTime = now;
                        scroller.stopValue = 0.5f;
                    }

                    // Keep going?
                    if ((scroller.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scroller.stopTime + scroller.rampDownDuration)
                            && self.shouldAnimate()) {
                        // One ACTION_CANCEL at 0,0 is sent to the target view after each request
                        // for it, so the view drops any touch gesture in progress; the event is
                        // recycled right after use.
                        if (self.needsCancel) {
                            self.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent cancel = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                            v.onTouchEvent(cancel);
                            cancel.recycle();
                        }

                        // The delta below is measured from lastSampleTime, so a ramp that was
                        // never started (time 0) is rejected rather than producing a huge jump.
                        if (scroller.lastSampleTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }

                        long now = AnimationUtils.currentAnimationTimeMillis();
                        float easedT = scroller.valueAt(now);
                        long elapsed = now - scroller.lastSampleTime;
                        scroller.lastSampleTime = now;
                        // 4t - 4t² is 0 at t=0 and t=1 and peaks at 1 when t=0.5. Example: elapsed
                        // 16 ms, easedT 0.5 and targetVelocity 2 give 16 * 1 * 2 = 32 pixels, and
                        // the int cast drops any fractional pixel.
                        float delta = elapsed * (easedT * 4.0f + -4.0f * easedT * easedT) * scroller.targetVelocity;
                        self.listView.scrollListBy((int) delta);
                        WeakHashMap weakHashMap = ViewCompatCache.cache;
                        // Reposting for the next frame keeps the loop going until the keep-going
                        // check above fails.
                        v.postOnAnimation(this);
                    } else {
                        self.animating = false;
                    }
                }
                break;
            }
            case 3: {
                ShowMessageTask self = (ShowMessageTask) target;
                MessageDisplay fiamImpl = self.display;
                OverlayWindowManager overlayManager = fiamImpl.windowManager;
                BindingWrapper iamView = self.binding;
                Activity activity = self.activity;

                // Only one overlay at a time: if the current binding's root is on screen, the new
                // view is not added. The animate block further down still runs for it in every
                // branch.
                if(overlayManager.current != null && overlayManager.current.getRoot().isShown()) {
                    DisplayLog.info("Fiam already active. Cannot show new Fiam.");
                } else {
                    // A finishing or destroyed activity has no usable window, so the view is not
                    // added.
                    if(activity.isFinishing() || activity.isDestroyed()) {
                        DisplayLog.info("Activity is finishing or does not have valid window token. Cannot show FIAM.");
                    } else {
                        LayoutConfig layoutConfig = iamView.getConfig();
                        // Width, height, flags and gravity all come from the binding's
                        // LayoutConfig, and TRANSLUCENT allows a see-through background.
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams(layoutConfig.width.intValue(), layoutConfig.height.intValue(), WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG, layoutConfig.flags.intValue(), PixelFormat.TRANSLUCENT);
                        Rect rect = OverlayWindowManager.getInsets(activity);
                        // With top gravity the window is moved down by the top inset. Example: a
                        // top inset of 63 px gives params.y 63.
                        if((layoutConfig.gravity.intValue() & Gravity.TOP) == Gravity.TOP) {
                            params.y = rect.top;
                        }

                        // The dim only takes effect when the flags from the config include
                        // FLAG_DIM_BEHIND.
                        params.dimAmount = 0.3f;

                        params.gravity = layoutConfig.gravity;

                        // so that there is no animation while adding the view
                        params.windowAnimations = 0;

                        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                        // The root is added through the activity's own WindowManager; the insets
                        // are read again afterwards only to log them.
                        windowManager.addView(iamView.getRoot(), params);
                        Rect newRect = OverlayWindowManager.getInsets(activity);
                        DisplayLog.pair("Inset (top, bottom)", newRect.top, newRect.bottom);
                        DisplayLog.pair("Inset (left, right)", newRect.left, newRect.right);

                        // Only dismissible bindings get swipe handling. A width of -1
                        // (MATCH_PARENT) gets a SwipeDismissListener on the dialog view. Any other
                        // width gets a WindowSwipeDismissListener, which also receives the params,
                        // window manager and binding.
                        if(iamView instanceof DismissibleBinding) {
                            ResponseHandler animatedFiamClickListener = new ResponseHandler(iamView, 10);
                            SwipeDismissListener onTouchListener = layoutConfig.width.intValue() == -1 ? new SwipeDismissListener(iamView.getDialogView(), animatedFiamClickListener) : new WindowSwipeDismissListener(iamView.getDialogView(), animatedFiamClickListener, params, windowManager, iamView);
                            iamView.getDialogView().setOnTouchListener(onTouchListener);
                        }
                        // Recording it as current makes the check at the top reject the next
                        // overlay while this one is shown.
                        overlayManager.current = iamView;
                    }
                }

                // Before the animation the root is hidden with alpha 0, measured, and moved one
                // measured height upward. AnimationEndListener(2, root, application) runs when
                // that 1 ms move ends.
                if(iamView.getConfig().animate) {
                    Application application = fiamImpl.application;
                    View root = iamView.getRoot();

                    // Set the starting points for animations
                    root.setAlpha(0f);

                    // Get the dimensions of the layouts
                    root.measure(-2, -2);
                    int measuredHeight = root.getMeasuredHeight();

                    // Example: a measured height of 200 px gives a starting point of (0, -200),
                    // one full height above the resting position.
                    Point initialPosition = new Point(0, measuredHeight * -1);

                    // Set the translations
                    root.animate()
                            .translationX(initialPosition.x)
                            .translationY(initialPosition.y)
                            .setDuration(1)
                            .setListener(new AnimationEndListener(2, root, application));
                }

                break;
            }
            case 4:
                ((DragHelper) target).setDragState(0);
                break;
            case 5: {
                IOException e = new IOException("TIMEOUT");
                // trySetException returns false when the task already has a result, so the warning
                // is logged only when this timeout is the outcome.
                boolean accepted =
                        ((TaskCompletionSource)target).trySetException(e);
                if(accepted) {
                    Log.w("Rpc", "No response");
                }
                break;
            }
            case 6:
                // Clicks the view, then jumps its drawables to their current state so that no
                // press transition is left running.
                View content_wrapper = ((TextInputLayout)target).c.i;
                content_wrapper.performClick();
                content_wrapper.jumpDrawablesToCurrentState();
                break;
            case 7: {
                ComponentActivity activity = (ComponentActivity) target;
                try {
                    // Only two failures are tolerated: an IllegalStateException with the
                    // onSaveInstanceState message and a NullPointerException with the getHandler
                    // message. Any other exception, or either type with a different message, is
                    // rethrown.
                    ComponentActivity.n(activity);
                } catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(),
                            "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e) {
                    if (!TextUtils.equals(e.getMessage(),
                            "Attempt to invoke virtual method 'android.os.Handler "
                                    + "android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e;
                    }
                }
                break;
            }
            case 8:
                Object obj;
                // The value is taken and replaced with LiveDataInternals.k while holding a. i is called only
                // after the lock is released.
                synchronized (((LiveDataInternals) target).a) {
                    obj = ((LiveDataInternals) target).f;
                    ((LiveDataInternals) target).f = LiveDataInternals.k;
                }
                ((LiveDataInternals) target).i(obj);
                break;
            case 9: {
                RecordManager cleaner = (RecordManager) target;
                // remove() blocks until a reference is enqueued. The loop ends when the thread is
                // interrupted, or by an exception.
                while(true) {
                    try {
                        // Each TrackedReference taken from the queue is passed to release; current
                        // must hold a ReferenceQueue or the cast throws.
                        cleaner.release((TrackedReference) ((ReferenceQueue) cleaner.current).remove());
                    } catch (InterruptedException e) {
                        // Catching InterruptedException clears the thread's interrupt flag, so it
                        // is set again before run returns and callers further up can still see it.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            case 10:
                glide.RequestManager imageRequest = (glide.RequestManager) target;
                imageRequest.c.j(imageRequest);
                break;
            case 11:
                ((GoogleApiManagerInternals) target).g();
                break;
            case 12: {
                GoogleApiManagerInternals apiManager = (GoogleApiManagerInternals) ((MultiplexCallback) target).target;
                com.google.android.gms.common.api.ApiClientInternals client = apiManager.b;
                // The disconnect reason is the client's runtime class name followed by the fixed
                // sign-out text.
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                break;
            }
            case 13:
                ((ApiConnectionInternals)target).h.e(new ConnectionOutcome(4));
                break;
            case 14: {
                ActivityHolder activityHolder = (ActivityHolder) target;
                Window.Callback windowCallback = activityHolder.windowCallback;

                Menu menu = activityHolder.getMenu();
                MenuModel iMenu = menu instanceof MenuModel ? (MenuModel)menu
                        : null;
                // Menu updates are suspended while the menu is cleared and rebuilt, and the
                // finally block resumes them even if a callback throws.
                if((iMenu != null)) {
                    iMenu.suspendUpdates();
                }

                try {
                    menu.clear();
                    // Panel 0 is rebuilt by the window callback. onPreparePanel runs only if
                    // onCreatePanelMenu returned true, and if either returns false the menu is
                    // cleared again and left empty.
                    if(!windowCallback.onCreatePanelMenu(0, menu)
                            || !windowCallback.onPreparePanel(0,null,
                            menu)) {
                        menu.clear();
                    }
                } finally {
                    if(iMenu != null) {
                        iMenu.resumeUpdates();
                    }
                }
                break;
            }
            case 15: {
                BannerActivity a = (BannerActivity) target;
                // With no banners the loop stops without reposting, and the modulo below is never
                // reached with a zero divisor.
                if (a.banners.size() == 0) {
                    break;
                }

                // Advances one page and wraps around. Example: with 4 banners, page 3 becomes (3 +
                // 1) % 4 = 0.
                a.currentPage = (a.currentPage + 1) % a.banners.size();
                a.bannerPager.setCurrentItem(a.currentPage);
                a.handler.postDelayed(this, 3000); // auto scroll tiap 3 detik
                return;
            }
            case 16: {
                BelumActiveActivity a = (BelumActiveActivity) target;

                // The login request uses the stored email and PIN, and MultiplexCallback(a, 23)
                // handles the response. The runnable posts itself again after 5000 ms in every
                // branch, including a missing user or incomplete data, so the toast repeats on
                // each pass as well.
                User user = a.prefManager.getUser();
                if (user == null) {
                    Toast.makeText(a, "Data user tidak ditemukan. Silakan login ulang.", Toast.LENGTH_SHORT).show();
                } else {
                    String email = user.getEmail();
                    String pin = user.getPin();
                    if (email == null || pin == null) {
                        Toast.makeText(a, "Data login tidak lengkap. Silakan login ulang.", Toast.LENGTH_SHORT).show();
                    } else {
                        // A new client and service are created on every poll.
                        ApiService api = ApiClient.getClient(a, com.v38s.api.BackendConfig.baseUrl()).create(ApiService.class);
                        LoginRequest request = new LoginRequest(email, pin);

                        api.login(request).enqueue(new MultiplexCallback(a, 23));
                    }
                }

                a.handler.postDelayed(this, 5000); // ulangi setiap 5 detik
                break;
            }
            case 17: {
                CheckUpdateActivity a = (CheckUpdateActivity) target;
                // Polling continues only while downloading is true. It is cleared on a successful
                // or failed status, and when the download is gone (removed or cancelled).
                if (a.downloading) {
                    DownloadManager.Query query = new DownloadManager.Query().setFilterById(a.downloadId);
                    // try-with-resources closes the cursor. Any exception from the query or column
                    // lookup is swallowed and leaves downloading unchanged, so the poll simply
                    // retries after 500 ms.
                    try (Cursor cursor = a.downloadManager.query(query)) {
                        if (cursor != null && cursor.moveToFirst()) {
                            long downloaded = cursor.getLong(
                                    cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            long total = cursor.getLong(
                                    cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                            // DownloadManager reports a total of -1 while the size is unknown, so
                            // progress is only shown once the total is positive. Example:
                            // 3,500,000 of 7,000,000 bytes gives 350,000,000 / 7,000,000 = 50;
                            // multiplying before dividing keeps integer precision.
                            if (total > 0) {
                                int progress = (int) ((downloaded * 100) / total);
                                a.progressBar.setProgress(progress);
                                a.percentText.setText(progress + "%");
                            }

                            int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                            if (status == DownloadManager.STATUS_SUCCESSFUL ||
                                    status == DownloadManager.STATUS_FAILED) {
                                // downloading is cleared before installApk, so a finished download
                                // triggers exactly one install and no further poll.
                                a.downloading = false;
                                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                    CheckUpdateActivity.installApk(a);
                                }
                            }
                        } else {
                            a.downloading = false;
                            Toast.makeText(a, "Download dibatalkan", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ignored) {}

                    // Reposts only while still downloading; a success, a failure or a missing row
                    // ends the loop here.
                    if (a.downloading) {
                        a.handler.postDelayed(this, 500);
                    }
                }
                break;
            }
            case 18: {
                DashboardActivity a = (DashboardActivity) target;
                // Stops the rotation without reposting once the activity is finishing or
                // destroyed.
                if (a.isFinishing() || a.isDestroyed()) return;
                // Wraps like case 15, but on a 4000 ms cycle through bannerHandler.
                a.bannerIndex = (a.bannerIndex + 1) % a.banners.size();
                a.bannerPager.setCurrentItem(a.bannerIndex);
                a.bannerHandler.postDelayed(this, 4000);
                break;
            }
            case 19: {
                DibatalkanActivity a = (DibatalkanActivity) target;

                // Same poll as case 16, but the response goes to ObjectAdapter(a, 29).
                User user = a.prefManager.getUser();
                if (user == null) {
                    Toast.makeText(a, "Data user tidak ditemukan. Silakan login ulang.", Toast.LENGTH_SHORT).show();
                } else {
                    String email = user.getEmail();
                    String pin = user.getPin();
                    if (email == null || pin == null) {
                        Toast.makeText(a, "Data login tidak lengkap. Silakan login ulang.", Toast.LENGTH_SHORT).show();
                    } else {
                        ApiService api = ApiClient.getClient(a, com.v38s.api.BackendConfig.baseUrl()).create(ApiService.class);
                        LoginRequest request = new LoginRequest(email, pin);

                        api.login(request).enqueue(new ObjectAdapter(a, 29));
                    }
                }

                a.handler.postDelayed(this, 5000); // ulangi setiap 5 detik
                break;
            }
            case 20: {
                PendingActivity a = (PendingActivity) target;

                // Same poll as case 16. The response goes to MultiTypeHolder(a, 2), which is cast
                // to retrofit2.Callback, and the repost uses pendingHandler.
                User user = a.prefManager.getUser();
                if (user == null) {
                    Toast.makeText(a, "Data user tidak ditemukan. Silakan login ulang.", Toast.LENGTH_SHORT).show();
                } else {
                    String email = user.getEmail();
                    String pin = user.getPin();
                    if (email == null || pin == null) {
                        Toast.makeText(a, "Data login tidak lengkap. Silakan login ulang.", Toast.LENGTH_SHORT).show();
                    } else {
                        ApiService api = ApiClient.getClient(a, com.v38s.api.BackendConfig.baseUrl()).create(ApiService.class);
                        LoginRequest request = new LoginRequest(email, pin);

                        api.login(request).enqueue((retrofit2.Callback) new MultiTypeHolder(a, 2));
                    }
                }

                a.pendingHandler.postDelayed(this, 5000); // ulangi setiap 5 detik
                break;
            }
            case 21:
                FingerprintResultHolder dropDown = (FingerprintResultHolder)target;
                dropDown.hoverRunnable = null;
                dropDown.drawableStateChanged();
                break;
            case 22: {
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) target;
                // The keyboard is requested only while f is set, and f is cleared afterwards, so a
                // later run does nothing until f is set again.
                if (searchAutoComplete.f) {
                    ((InputMethodManager) searchAutoComplete.getContext()
                            .getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
                            .showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.f = false;
                }
                break;
            }
            case 23:
                ((Toolbar) target).showOverflowMenu();
                break;
            case 24:
                ((CallRunner) target).delegate.drain();
                break;
            case 25:
                ((ListenerTask) target).listener.onReady();
                break;
            case 26: {
                // The saved transport is taken and both subchannel fields are cleared before
                // shutdown, so the subchannel no longer refers to a scheduled shutdown or to that
                // transport.
                Subchannel subchannel = (Subchannel)((AddressUpdate) this.target).subchannel;
                ClientTransport savedTransport = subchannel.transportToShutdown;
                subchannel.scheduledShutdown = null;
                subchannel.transportToShutdown = null;
                savedTransport.shutdown(CloseStatus.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"));
                break;
            }
            case 27:
                ((ChannelCore)((ChannelHolder)target).channel).enterIdle();
                break;
            case 28: {
                ChannelCore channel = ((ChannelTask) target).channel;
                // Queued work in the sync context is drained first, and the channel is then
                // terminated only if shutdown was requested.
                channel.syncContext.drain();
                if(channel.shutdownRequested) {
                    channel.terminator.terminate();
                }
                break;
            }
            // Any id not matched above reaches this branch, including negative ids. The
            // subchannel's shutdown is queued on its own executor as a ShutdownTask with
            // SHUTDOWN_STATUS instead of running on the calling thread.
            default:
                Subchannel transport = ((SubchannelHolder) target).subchannel;
                CloseStatus status = ChannelCore.SHUTDOWN_STATUS;
                transport.executor.execute(new ShutdownTask(transport, status, 0));
        }
    }

}
