/*
 * Handles clicks for several unrelated dialogs, widgets and screens, choosing the action by the id
 * given at construction and casting the target to the matching type. Some cases only change local
 * state, such as a dialog cancel, a calendar view toggle, onboarding steps or the chat list.
 * Others start work: the WhatsApp-number case queues a Volley request, and the chat case schedules
 * a DelayedTask to run 1000 ms later. Ids 0 to 6 have their own cases, and any other id collapses
 * a Toolbar's action view.
 */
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
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.v38s.ForgotPasswordActivity;
import com.v38s.LiveChat;
import com.v38s.MainActivity;
import com.v38s.OnboardingActivity;


import app.net.MultiplexCallback;

import app.ui2.ApiFormRequest;
import com.v38s.models.ChatMessage;
import app.ui2.PayloadHandler;


import modes.ActionModeBase;


import runners.DelayedTask;

import ui.DialogController;

import app.text.TextHelper;

import network.VolleyManager;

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

                // Cancelling only applies to a cancelable dialog that is showing. The theme's
                // windowCloseOnTouchOutside is read once, with a default of true, and
                // canceledOnTouchOutsideSet keeps it from being read again.
                if(dialog.cancelable && dialog.isShowing()) {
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
                com.google.android.material.datepicker.MaterialCalendarInternals dateSelector = (com.google.android.material.datepicker.MaterialCalendarInternals) target;

                int currentView = dateSelector.e;
                // e is switched between 2 and 1 through k; any other value of e leaves it
                // unchanged.
                if (currentView == 2) {
                    dateSelector.k(1);
                } else if (currentView == 1) {
                    dateSelector.k(2);
                }
                break;
            }
            case 2: {
                DialogController dialog = (DialogController) target;

                Message message = null;
                // The clicked view is matched against the three buttons, and only a button with a
                // stored Message sends anything. Message.obtain sends a copy, so the stored
                // Message can be used again on the next click.
                if (view == dialog.positiveButton && dialog.positiveMessage != null) {
                    message = Message.obtain(dialog.positiveMessage);
                } else if (view == dialog.negativeButton && dialog.negativeMessage != null) {
                    message = Message.obtain(dialog.negativeMessage);
                }
                else if (view == dialog.neutralButton && dialog.neutralMessage != null) {
                    message = Message.obtain(dialog.neutralMessage);
                }

                if (message != null) {
                    message.sendToTarget();
                }

                // Every click, even one that matched no button, then sends what=1 with the dialog
                // to the controller's handler.
                dialog.handler.obtainMessage(1,
                        dialog.dialog).sendToTarget();
            }
            break;

            case 3: {
                ForgotPasswordActivity activity = (ForgotPasswordActivity) target;
                String noWa = TextHelper.getText(activity.whatsappEditText);
                // An empty number only shows a toast. Otherwise the progress bar is shown and the
                // button is disabled before the request is queued, so further clicks do nothing
                // until the button is enabled again.
                if (noWa.isEmpty()) {
                    Toast.makeText(activity, "Nomor WhatsApp tidak boleh kosong", Toast.LENGTH_SHORT).show();
                } else {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.submitButton.setEnabled(false);
                    // The request carries the entered number together with both handlers,
                    // PayloadHandler(activity, 0) and MultiplexCallback(activity, 26).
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
                    com.google.android.material.snackbar.Snackbar.make(((LiveChat) target).sendButton,
                            "Pesan tidak boleh kosong!", com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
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
                // Advances while not on the last item and saves the step as the new index plus 1.
                // Example: with 3 items, index 0 becomes 1 and step 2 is stored. At index 2,
                // first_time_launch is set to false, MainActivity starts and this activity
                // finishes.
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
            // Any id not matched above, including negative ids, is treated as the Toolbar case.
            default:
                Toolbar toolbar = (Toolbar) target;
                toolbar.collapseActionView();
        }
    }
}
