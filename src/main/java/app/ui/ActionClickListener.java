/*
 * Dispatches click events for many screens through one listener class. Each instance pairs a
 * target object with an action code, and onClick switches on that code, casts the target to the
 * type that code expects and runs the matching handler. Handlers clear or unmask a text field,
 * toggle a dropdown or expandable card, finish or back out of an activity, open an external URL,
 * send a chat message, submit a transaction, reset or set a PIN, or show a placeholder dialog.
 * Each instance must be built with a target whose runtime type matches its code, or the unchecked
 * cast throws ClassCastException.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.scheduling.ActionRunnable;
import app.scheduling.ChatSendListener;
import app.ui2.ActionHandler2;
import app.ui2.ApiFormRequest;
import app.ui2.ApiRequest;
import app.ui2.DashboardListAdapter;
import app.ui2.TransactionResponseListener;

import app.callbacks.ChatFailureListener;
import app.pin.PinResponseListener;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import network.VolleyManager;
import app.text.TextHelper;
import app.widgets.DialogCloseListener;
import app.widgets.ExpandableCard;

import com.airbnb.lottie.LottieAnimationView;
import com.v38s.BankListActivity;
import com.v38s.BelumActiveActivity;
import com.v38s.DashboardActivity;
import com.v38s.DibatalkanActivity;
import com.v38s.EmoneyProses;
import com.v38s.GameProses;
import com.v38s.KebijakanPrivacyActivity;
import com.v38s.LiveChatActivity;
import com.v38s.MyRepProses;
import com.v38s.NewsActivity;
import com.v38s.PendingActivity;
import com.v38s.PlnProsesActivity;
import com.v38s.ProsesTari;
import com.v38s.PulsaProses;
import com.v38s.PusatBantuanActivity;
import com.v38s.R;
import com.v38s.ResetPinActivity;
import com.v38s.RiwayatActivity;
import com.v38s.SemuamenuActivity;
import com.v38s.SetPinActivity;
import com.v38s.WebViewBeritaActivity;
import com.v38s.models.ChatMessage;

import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionClickListener implements View.OnClickListener
{
	/**
	 * Selects the branch in onClick; any value outside 0 to 24 falls to the default branch.
	 */
	public final int action;
	/**
	 * Receiver of the action; its expected type depends on action, and it is cast without a check.
	 */
	public final Object target;
	
	public ActionClickListener(Object target, int action)
	{
		this.action = action;
		this.target = target;
	}
	
	@Override
	public final void onClick(View view)
	{
		int action = this.action;
		Object target = this.target;
		switch (action)
		{
			case 0:
				EditTextController et = (EditTextController)target;
				EditText editText = et.editText;
				// A controller without a bound field does nothing, not even an icon refresh.
				if (editText != null)
				{
					Editable text = editText.getText();
					if (text != null) text.clear();
					// Runs after the clear so the controller can update its end icon for the
					// now-empty text.
					et.refreshIconState();
				}
				break;
			case 1:
				((DropdownController)target).toggleDropdown();
				break;
			case 2:
				PasswordToggleController pt = (PasswordToggleController)target;
				TextView editTextView = pt.textField;
				if (editTextView == null)
				{
					return;
				}
				// Changing the transformation method resets the cursor, so the selection end is
				// saved first and restored afterwards; a negative value means no selection and is
				// not restored.
				int selection = editTextView.getSelectionEnd();
				TextView editText2 = pt.textField;
				// Masked text is unmasked by removing the transformation; any other state,
				// including no method at all, becomes masked.
				if (editText2 != null && (editText2.getTransformationMethod() instanceof PasswordTransformationMethod))
				{
					pt.textField.setTransformationMethod(null);
				}
				else
				{
					pt.textField.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				if (selection >= 0) pt.textField.setSelection(selection);
				pt.refreshIconState();
				break;
			case 3:
				((com.google.android.material.datepicker.k_2)target).k();
				throw null;
			case 4:
				BankListActivity ba = (BankListActivity)target;
				int i = BankListActivity.DEFAULT_VALUE;
				ba.onBackPressed();
				break;
			case 5:
				BelumActiveActivity bp = (BelumActiveActivity)target;
				int i2 = BelumActiveActivity.DEFAULT_VALUE;
				bp.getClass();
				// Hands a fixed URL to whichever app handles ACTION_VIEW.
				Intent adminIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/6280000000000"));
				bp.startActivity(adminIntent);
				break;
			case 6:
				DibatalkanActivity dp = (DibatalkanActivity)target;
				int i3 = DibatalkanActivity.defaultFlags;
				dp.getClass();
				Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
				whatsappIntent.setData(Uri.parse("https://wa.me/6280000000000"));
				dp.startActivity(whatsappIntent);
				break;
			case 7:
				EmoneyProses ep = (EmoneyProses)target;
				int i4 = EmoneyProses.EMPTY_CONSTANT;
				ep.finish();
				break;
			case 8:
				GameProses gp = (GameProses)target;
				int i5 = GameProses.DEFAULT_FLAG;
				gp.finish();
				break;
			case 9:
				KebijakanPrivacyActivity kp = (KebijakanPrivacyActivity)target;
				int i6 = KebijakanPrivacyActivity.UNUSED_FLAG;
				kp.finish();
				break;
			case 10:
				LiveChatActivity liveChatActivity = (LiveChatActivity)target;
				String chatText = TextHelper.textOf(liveChatActivity.messageInput);
				// Empty input sends nothing. Otherwise the message is added under the agent's
				// document in the chats collection, and the success listener (code 10) and failure
				// listener (code 28) report back to the activity asynchronously.
				if (!TextUtils.isEmpty(chatText))
				{
					ChatMessage message = new ChatMessage(liveChatActivity.userEmail, chatText);
					liveChatActivity.firestore.collection(LiveChatActivity.CHATS).document(liveChatActivity.agentId).collection(LiveChatActivity.MESSAGES).add(message)
									.addOnSuccessListener(new ChatSendListener(liveChatActivity, message, chatText, 10))
									.addOnFailureListener(new ChatFailureListener(liveChatActivity, 28));
				}
				break;
			case 11:
				MyRepProses mp = (MyRepProses)target;
				int i7 = MyRepProses.DEFAULT_VALUE;
				mp.getClass();
				// Shows the confirmation toast and then closes the screen.
				Toast.makeText(mp, "Pembayaran berhasil! Saldo terpotong.", Toast.LENGTH_LONG).show();
				mp.finish();	
				break;
			case 12:
				NewsActivity np = (NewsActivity)target;
				int i8 = NewsActivity.DEFAULT_VALUE;
				np.finish();
				break;
			case 13:
				PendingActivity pp = (PendingActivity)target;
				int i9 = PendingActivity.DEFAULT_VALUE;
				pp.getClass();
				// Any exception from starting the activity, such as no app being able to open the
				// URL, becomes a short toast instead of propagating.
				try
				{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("https://wa.me/6280000000000"));
					pp.startActivity(intent);
				}
				catch (Exception e)
				{
					Toast.makeText(pp, "Tidak dapat membuka WhatsApp.", Toast.LENGTH_SHORT).show();
				}
				break;
			case 14:
				PlnProsesActivity pr = (PlnProsesActivity)target;
				int i10 = PlnProsesActivity.DEFAULT_ARG;
				pr.finish();
				break;
			case 15:
				ProsesTari tp = (ProsesTari)target;
				// Shows progress and disables the confirm button before the request is queued, so
				// a second tap cannot submit the transaction again; the same
				// TransactionResponseListener type receives both the success and the error
				// callback.
				tp.progressContainer.setVisibility(View.VISIBLE);
				tp.confirmButton.setEnabled(false);
				tp.statusText.setText("⏳ Sedang memproses transaksi...");
				String urlE = com.v38s.api.BackendConfig.baseUrl() + "users/api/prosses/prosses_emoney_transaksi.php?token=" + tp.authToken;
				RequestQueue queueE = VolleyManager.getInstance(tp).getRequestQueue();
				Request stringRequestE = new ApiFormRequest(tp, urlE,
					new TransactionResponseListener(tp),
					new TransactionResponseListener(tp));
				// Timeout 15000 ms with one retry and backoff multiplier 1, so Volley grows the
				// retry's timeout by 15000 × 1 to 30 seconds.
				stringRequestE.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
				queueE.add(stringRequestE);
				break;
			case 16:
				PulsaProses pu = (PulsaProses)target;
				int i11 = PulsaProses.DEFAULT_FLAGS;
				pu.finish();
				break;
			case 17:
				PusatBantuanActivity pb = (PusatBantuanActivity)target;
				int i12 = PusatBantuanActivity.DEFAULT_TAB;
				pb.getClass();
				Intent chatIntent = new Intent(pb, LiveChatActivity.class);
				pb.startActivity(chatIntent);
				break;
			case 18:
				ResetPinActivity resetPinActivity = (ResetPinActivity)target;
				String waNumber = TextHelper.textOf(resetPinActivity.etWhatsappNumber);
				// Checks run in order: an empty field, then a number that differs from the stored
				// user's (or no stored user), each shown as an error on the field; only a match
				// generates a new PIN.
				if (TextUtils.isEmpty(waNumber))
				{
					resetPinActivity.etWhatsappNumber.setError("Nomor WhatsApp tidak boleh kosong");
				}
				else if (resetPinActivity.prefManager.getUser() == null || !waNumber.equals(resetPinActivity.prefManager.getUser().getNoWa()))
				{
					// Only the account's own WhatsApp number may receive a new PIN.
					resetPinActivity.etWhatsappNumber.setError("Nomor WhatsApp tidak terdaftar pada akun ini");
				}
				else
				{
					// Buat PIN acak 6 digit, simpan, lalu kirim di latar belakang
					String newPin = String.format("%06d", new SecureRandom().nextInt(999999));
					// The PIN is saved with apply, which returns at once, before the background
					// thread is started, so the stored PIN changes whatever happens to delivery
					// afterwards.
					resetPinActivity.prefManager.editor.putString("key_user_pin", newPin).apply();
					// ActionRunnable with code 8 receives the activity, the number and the PIN;
					// running it on its own thread keeps this click handler from blocking the UI
					// thread.
					Thread thread = new Thread(new ActionRunnable(resetPinActivity, waNumber, newPin, 8));
					thread.start();
				}
				break;
			case 19:
				RiwayatActivity ry = (RiwayatActivity)target;
				int i13 = RiwayatActivity.DEFAULT_TAB;
				ry.onBackPressed();
				break;
			case 20:
				SemuamenuActivity se = (SemuamenuActivity)target;
				int i14 = SemuamenuActivity.INITIAL_VALUE;
				se.onBackPressed();
				break;
			case 21:
				SetPinActivity setPinActivity = (SetPinActivity)target;
				String enteredPin = TextHelper.textOf(setPinActivity.pinInput);
				String confirmedPin = TextHelper.textOf(setPinActivity.confirmPinInput);
				// Checks stop at the first failure: either field empty, then the entered PIN not
				// six characters long, then a mismatch. Only the first PIN's length is checked;
				// equality covers the second. Example: 12345 and 12345 fail at the length check.
				if (enteredPin.isEmpty() || confirmedPin.isEmpty())
				{
					Toast.makeText(setPinActivity, "PIN tidak boleh kosong", Toast.LENGTH_SHORT).show();
				}
				else if (enteredPin.length() != 6)
				{
					Toast.makeText(setPinActivity, "PIN harus 6 digit", Toast.LENGTH_SHORT).show();
				}
				else if (!enteredPin.equals(confirmedPin))
				{
					Toast.makeText(setPinActivity, "PIN dan Konfirmasi PIN tidak sama", Toast.LENGTH_SHORT).show();
				}
				else
				{
					JSONObject jsonBody = new JSONObject();
					try
					{
						jsonBody.put("pin", enteredPin);
					}
					catch (JSONException e)
					{
						// On this path the request is never built or sent.
						Log.e("SetPinActivity", "Error creating JSON object for PIN update", e);
						Toast.makeText(setPinActivity, "Terjadi kesalahan saat membuat data.", Toast.LENGTH_SHORT).show();
						return;
					}
					// PinResponseListener (code 20) is given the entered PIN for the success path
					// and ActionHandler2 (code 5) handles errors; the request goes on the
					// activity's own queue with the same timeout policy as case 15.
					Request request = new ApiRequest(setPinActivity, jsonBody,
						new PinResponseListener(20, setPinActivity, enteredPin),
						new ActionHandler2(setPinActivity, 5));
					request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
					setPinActivity.requestQueue.add(request);
				}
				break;
			case 22:
				WebViewBeritaActivity wb = (WebViewBeritaActivity)target;
				int i15 = WebViewBeritaActivity.DEFAULT_VALUE;
				wb.finish();
				break;
			case 23:
				ExpandableCard ec = (ExpandableCard)target;
				View content = ec.detailView;
				// Toggles between VISIBLE and GONE; an INVISIBLE view counts as hidden and becomes
				// VISIBLE.
				if (content.getVisibility() == View.VISIBLE)
				{
					content.setVisibility(View.GONE);
				}
				else
				{
					content.setVisibility(View.VISIBLE);
				}
				break;
			case 24:
				DashboardListAdapter cp = (DashboardListAdapter)target;
				// The adapter's activity must be a DashboardActivity here and a SemuamenuActivity
				// in the default branch, or the cast fails; both branches otherwise build the same
				// coming-soon dialog and differ only in the close listener code.
				Dialog dialog = new Dialog((DashboardActivity)cp.activity);
				// The no-title feature must be requested before setContentView, or Dialog throws.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.activity_dialog);
				dialog.setCancelable(true);
				ImageView closeButton = dialog.findViewById(R.id.dialog_close_button);
				LottieAnimationView lottieAnimationView = dialog.findViewById(R.id.lottie_anim);
				TextView titleText = dialog.findViewById(R.id.tv_dialog_title);
				TextView messageText = dialog.findViewById(R.id.tv_dialog_message);
				titleText.setText("Segera Hadir");
				messageText.setText("Maaf, fitur ini sedang dalam tahap pengembangan.\nTunggu update selanjutnya ya!");
				lottieAnimationView.setAnimation(R.raw.lottie);
				lottieAnimationView.playAnimation();
				closeButton.setOnClickListener(new DialogCloseListener(dialog, 0));
				dialog.show();
				break;
			default:
				// Every code not matched above lands here, reusing the locals declared in case 24.
				cp = (DashboardListAdapter)target;
				dialog = new Dialog((SemuamenuActivity)cp.activity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.activity_dialog);
				dialog.setCancelable(true);
				closeButton = dialog.findViewById(R.id.dialog_close_button);
				lottieAnimationView = dialog.findViewById(R.id.lottie_anim);
				titleText = dialog.findViewById(R.id.tv_dialog_title);
				messageText = dialog.findViewById(R.id.tv_dialog_message);
				titleText.setText("Segera Hadir");
				messageText.setText("Maaf, fitur ini sedang dalam tahap pengembangan.\nTunggu update selanjutnya ya!");
				lottieAnimationView.setAnimation(R.raw.lottie);
				lottieAnimationView.playAnimation();
				closeButton.setOnClickListener(new DialogCloseListener(dialog, 1));
				dialog.show();
				break;
		}
	}
}
