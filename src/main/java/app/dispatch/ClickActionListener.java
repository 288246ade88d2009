package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.v38s.ForgotPasswordActivity;
import com.v38s.LiveChat;
import com.v38s.MainActivity;
import com.v38s.OnboardingActivity;

import access.AccessibilityHelper;

import app.net.MultiplexCallback;

import app.ui2.ApiFormRequest;
import com.v38s.models.ChatMessage;
import app.ui2.PayloadHandler;

import bars.MessageBar;
import bars.MessageBarCallback;
import bars.MessageBarRecord;

import modes.ActionModeBase;

import records.RecordManager;

import runners.DelayedTask;

import ui.DialogController;

import app.text.TextHelper;

import network.VolleyManager;

/**
 * One listener class serves many unrelated click actions. actionId picks the branch, and target
 * must be the type that branch casts to.
 */
public final class ClickActionListener implements View.OnClickListener {

    public final int actionId; // Action ID
    public final Object target; // Target object (e.g., a dialog or an activity)

    // Constructor - When we create ClickActionListener, we pass the target and action ID
    public ClickActionListener(Object target, int actionId) {
        this.actionId = actionId; // Set action ID
        this.target = target; // Set target object
    }

    // onClick runs the action selected by actionId
    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                ConfirmDialog dialog = (ConfirmDialog) target;

                if(dialog.cancelable && dialog.isShowing()) {
                    // The theme's windowCloseOnTouchOutside is read once and cached, with a
                    // default of true when the theme does not set it.
                    if(!dialog.canceledOnTouchOutsideSet) {
                        TypedArray typedArray = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        dialog.canceledOnTouchOutside = typedArray.getBoolean(0, true);
                        typedArray.recycle();
                        dialog.canceledOnTouchOutsideSet = true;
                    }

                    if(dialog.canceledOnTouchOutside) {
                        dialog.cancel();
                    }
                }
                break;
            }
            case 1: {
                com.google.android.material.datepicker.j_2 dateSelector = (com.google.android.material.datepicker.j_2) target;

                int currentView = dateSelector.e;
                // Toggles between 1 and 2. Any other value leaves the selector unchanged.
                if (currentView == 2) {
                    dateSelector.k(1);
                } else if (currentView == 1) {
                    dateSelector.k(2);
                }
                break;
            }
            case 2: {
                DialogController dialog = (DialogController) target;

                Message m = null;
                // obtain copies the stored message, so the template can be sent again on later
                // clicks.
                if (view == dialog.positiveButton && dialog.positiveMessage != null) {
                    m = Message.obtain(dialog.positiveMessage);
                } else if (view == dialog.negativeButton && dialog.negativeMessage != null) {
                    m = Message.obtain(dialog.negativeMessage);
                }
                else if (view == dialog.neutralButton && dialog.neutralMessage != null) {
                    m = Message.obtain(dialog.neutralMessage);
                }

                if (m != null) {
                    m.sendToTarget();
                }

                // Message 1 with the dialog is sent on every click, even when no button message
                // matched.
                dialog.handler.obtainMessage(1,
                        dialog.dialog).sendToTarget();
            }
            break;

            case 3: {
                ForgotPasswordActivity activity = (ForgotPasswordActivity) target;
                String noWa = TextHelper.getText(activity.emailEditText);
                // An empty number only shows a toast. Otherwise the button is disabled so repeated
                // taps do not queue further requests.
                if (noWa.isEmpty()) {
                    Toast.makeText(activity, "Nomor WhatsApp tidak boleh kosong", Toast.LENGTH_SHORT).show();
                } else {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.submitButton.setEnabled(false);
                    ApiFormRequest request = new ApiFormRequest(
                            new PayloadHandler(activity, 0),
                            new MultiplexCallback(activity, 26),
                            noWa
                    );
                    VolleyManager.getInstance(activity).add(request);
                }
                break;
            }
            case 4: {
                String pesan = TextHelper.getText(((LiveChat) target).messageInput);
                if (TextUtils.isEmpty(pesan)) {
                    // Find a parent to host the message bar
                    View view1 = ((LiveChat) target).sendButton;
                    int[] attrs = MessageBar.THEME_ATTRS;
                    ViewGroup group = null;
                    // Walk up the parents. Stop at the first CoordinatorLayout or the content
                    // FrameLayout. Other FrameLayouts are remembered, so the outermost one seen is
                    // used if neither is found.
                    do {
                        if (view1 instanceof CoordinatorLayout) {
                            group = (ViewGroup) view1;
                            break;
                        }
                        if (view1 instanceof FrameLayout) {
                            if (view1.getId() == android.R.id.content) {
                                group = (ViewGroup) view1;
                                break;
                            }
                            group = (ViewGroup) view1;
                        }
                        if (view1 != null) {
                            ViewParent parent = view1.getParent();
                            if (parent instanceof View) {
                                view1 = (View) parent;
                            } else {
                                view1 = null;
                            }
                        }
                    } while (view1 != null);
                    if (group == null) {
                        throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                    }
                    Context context = group.getContext();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    TypedArray array = context.obtainStyledAttributes(MessageBar.THEME_ATTRS);
                    int resourceId = array.getResourceId(0, -1);
                    int resourceId1 = array.getResourceId(1, -1);
                    array.recycle();
                    SnackbarContentLayout layout = (SnackbarContentLayout) inflater.inflate(resourceId != -1
                            && resourceId1 != -1 ? 2131558604 : 2131558502, group, false);
                    MessageBar bar = new MessageBar(context, group, layout, layout);
                    ((SnackbarContentLayout) bar.view.getChildAt(0)).getMessageView()
                            .setText("Pesan tidak boleh kosong!");
                    bar.duration = -1;

                    // Show the message bar through the shared manager
                    RecordManager manager = RecordManager.getInstance();
                    int duration = bar.duration;
                    // -2 stays as it is. Other durations are adjusted by the accessibility timeout
                    // on API 29 and later.
                    if (duration == -2) {
                        duration = -2;
                    } else if (Build.VERSION.SDK_INT >= 29) {
                        duration = AccessibilityHelper.recommendedTimeout(bar.accessibilityManager, duration);
                    }
                    MessageBarCallback callback = bar.managerCallback;
                    Object lock = manager.lock;
                    synchronized (lock) {
                        // A bar that is already showing only gets its new duration and a
                        // rescheduled timeout.
                        if (manager.isCurrent(callback)) {
                            MessageBarRecord current = (MessageBarRecord) manager.current;
                            current.duration = duration;
                            ((Handler) manager.handler).removeCallbacksAndMessages(current);
                            manager.scheduleTimeout((MessageBarRecord) manager.current);
                            return;
                        }
                        MessageBarRecord next = (MessageBarRecord) manager.next;
                        // A bar already queued next gets the new duration. Otherwise it replaces
                        // whatever was queued.
                        if (next != null && next.callback.get() == callback) {
                            ((MessageBarRecord) manager.next).duration = duration;
                        } else {
                            manager.next = new MessageBarRecord(duration, callback);
                        }
                        MessageBarRecord current = (MessageBarRecord) manager.current;
                        // If the current bar is being cancelled, return and leave the new record
                        // queued as next.
                        if (current != null && manager.cancel(current, 4)) {
                            return;
                        }
                        manager.current = null;
                        manager.showNext();
                        return;
                    }
                } else {
                    ((LiveChat) target).messages.add(new ChatMessage("Me", pesan));
                    ((LiveChat) target).chatAdapter.notifyItemRangeInserted(
                            ((LiveChat) target).messages.size() - 1, 1);
                    ((LiveChat) target).chatList.scrollToPosition(((LiveChat) target).messages.size() - 1); // Scroll otomatis

                    // Kosongkan input
                    ((LiveChat) target).messageInput.setText("");

                    ((LiveChat) target).chatList.postDelayed(new DelayedTask(11, this, pesan, false), 1000);
                }
                break;
            }
            case 5: {
                OnboardingActivity a = (OnboardingActivity) target;
                // Before the last page, the next step is saved and shown. On the last page, first
                // launch is marked done and the main screen replaces this one.
                if (a.currentIndex < a.items.size() - 1) {
                    a.currentIndex++;
                    a.prefManager.editor.putInt("onboarding_step", a.currentIndex + 1).apply();
                    a.showCurrentItem();
                } else {
                    a.prefManager.editor.putBoolean("first_time_launch", false).apply();
                    Intent i = new Intent(a, MainActivity.class);
                    a.startActivity(i);
                    a.finish();
                }
                break;
            }
            case 6:
                ((ActionModeBase) this.target).finish();
                break;
            default:
                // Any other actionId collapses the toolbar's expanded action view, if there is
                // one.
                Toolbar toolbar = (Toolbar) target;
                toolbar.collapseActionView();
        }
    }
}
