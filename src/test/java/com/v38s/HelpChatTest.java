/*
 * Checks the terms screen, the help centre and two chat screens. Terms come from TestBackend's
 * syarat list, so tests edit that list in place and restore it in finally. FAQs and the device
 * chat run locally, while LiveChatActivity sends and receives through Firestore. setUp signs budi
 * in by storing a token from a real login, the logged-in flag and a minimal User. row() turns a
 * laid-out list row into the text a user sees.
 */
package com.v38s;

import static com.v38s.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.v38s.models.ChatMessage;
import com.v38s.models.User;
import com.v38s.utils.PrefManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs A4-A5: terms, help centre, live chat. */
@RunWith(RobolectricTestRunner.class)
public class HelpChatTest {
    private BackendServer server;
    private PrefManager prefs;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        PrefManager.instance = null;
        prefs = PrefManager.getInstance(RuntimeEnvironment.getApplication());
        // A token from an actual login, so authenticated requests succeed; the refusal test
        // overwrites it.
        prefs.editor.putString("token", TestBackend.login("budi@example.com", "rahasia123")).apply();
        prefs.setLoggedIn(true);
        // Only email and status_akun are set. The live chat test writes replies under this same
        // email as the Firestore document id.
        prefs.saveUser(new Gson().fromJson("{\"email\":\"budi@example.com\",\"status_akun\":\"aktif\"}", User.class));
    }

    /** The texts of the row's TextViews, as laid out on a phone-sized screen. */
    private static String row(RecyclerView list, int position) {
        // Exactly 1080x4000, so rows well below the first screen are laid out and have holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        StringBuilder text = new StringBuilder();
        collect(list.findViewHolderForAdapterPosition(position).itemView, text);
        return text.toString().trim();
    }

    private static void collect(View view, StringBuilder text) {
        // Visible TextViews add their text and a space, depth-first in child order. Hidden ones
        // are skipped, so a collapsed FAQ answer adds nothing until its row is expanded.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void termsLoadRefreshAndGoBack() throws Exception {
        KebijakanPrivacyActivity terms = Robolectric.buildActivity(KebijakanPrivacyActivity.class).setup().get();
        waitFor(() -> terms.itemList.size() == 3);
        assertEquals(View.GONE, terms.progressBar.getVisibility());
        assertTrue(row(terms.recyclerView, 0).startsWith("Ketentuan Umum Pengguna wajib mendaftar"));

        JsonArray syarat = server.data().getAsJsonArray("syarat");
        // isi holds HTML, and the tags are stripped on screen. Title "Promo" plus "<b>Promo</b>
        // berlaku terbatas." therefore reads "Promo Promo berlaku terbatas.".
        JsonObject added = new Gson().fromJson("{\"id\":4,\"title\":\"Promo\",\"isi\":\"<b>Promo</b> berlaku terbatas.\"}", JsonObject.class);
        syarat.add(added);
        try {
            // Called directly, as a swipe would be; afterwards the refreshing indicator must be
            // off.
            terms.callback.onRefresh();
            waitFor(() -> terms.itemList.size() == 4);
            assertEquals("Promo Promo berlaku terbatas.", row(terms.recyclerView, 3));
            assertTrue(!terms.swipeRefreshLayout.isRefreshing());
        } finally {
            // Removed in finally so other tests still see the original three terms.
            syarat.remove(added);
        }
        terms.findViewById(R.id.btnBack).performClick();
        assertTrue(terms.isFinishing());
    }

    @Test
    public void termsShowAnEmptyListAndARefusedToken() throws Exception {
        JsonArray syarat = server.data().getAsJsonArray("syarat");
        // Swaps in an empty array; the original array object goes back in finally.
        server.data().add("syarat", new JsonArray());
        try {
            KebijakanPrivacyActivity empty = Robolectric.buildActivity(KebijakanPrivacyActivity.class).setup().get();
            waitFor(() -> empty.emptyText.getVisibility() == View.VISIBLE);
            assertEquals("Tidak ada data", empty.emptyText.getText().toString());
            assertEquals(View.GONE, empty.recyclerView.getVisibility());
        } finally {
            server.data().add("syarat", syarat);
        }

        prefs.editor.putString("token", "salah").apply();
        KebijakanPrivacyActivity refused = Robolectric.buildActivity(KebijakanPrivacyActivity.class).setup().get();
        // String.valueOf turns a missing toast into "null", so the check keeps polling instead of
        // throwing.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Terjadi kesalahan"));
        assertTrue(refused.itemList.isEmpty());
        assertEquals(View.GONE, refused.progressBar.getVisibility());
    }

    @Test
    public void helpCentreExpandsSearchesRefreshesAndOpensTheChat() {
        PusatBantuanActivity help = Robolectric.buildActivity(PusatBantuanActivity.class).setup().get();
        // All 30 FAQs show at first, with only the question visible until a row is clicked.
        assertEquals(30, help.faqAdapter.getItemCount());
        assertEquals("Apa itu Dompetra?", row(help.recyclerView, 0));
        help.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(row(help.recyclerView, 0).endsWith("antar pengguna."));

        TextView search = help.findViewById(R.id.etSearch);
        // Filtering follows each text change: "qris" leaves 2 matches, and a sentence that matches
        // nothing leaves 0.
        search.setText("qris");
        assertEquals(2, help.faqAdapter.getItemCount());
        assertEquals("Apakah Dompetra mendukung QRIS?", row(help.recyclerView, 0));
        search.setText("tidak ada pertanyaan seperti ini");
        assertEquals(0, help.faqAdapter.getItemCount());

        help.swipeRefresh.setRefreshing(true);
        // The refresh goes through ActionHandler2 with 3. It must restore all 30 items and stop
        // the spinner set just before.
        new app.ui2.ActionHandler2(help, 3).onRefresh();
        assertEquals(30, help.faqAdapter.getItemCount());
        assertTrue(!help.swipeRefresh.isRefreshing());

        help.findViewById(R.id.btn_hubungi_cs).performClick();
        assertEquals(LiveChatActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Pusat Bantuan", help.getSupportActionBar().getTitle());
        shadowOf(help).clickMenuItem(android.R.id.home);
        assertTrue(help.isFinishing());
    }

    @Test
    public void liveChatSendsAndShowsTheAgentsReplyInOrder() throws Exception {
        LiveChatActivity chat = Robolectric.buildActivity(LiveChatActivity.class).setup().get();
        // An empty message sends nothing.
        chat.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, chat.chatAdapter.getItemCount());

        chat.messageInput.setText("Saldo saya belum masuk");
        chat.sendButton.performClick();
        waitFor(() -> chat.chatAdapter.getItemCount() == 1);
        assertEquals("", chat.messageInput.getText().toString());
        // View type 1 marks the user's own message, and 2 the agent's reply.
        assertEquals(1, chat.chatAdapter.getItemViewType(0));

        // A reply written straight into this user's Firestore messages must reach the open chat
        // through its listener, ordered after the user's message.
        FirebaseFirestore.getInstance().collection(LiveChatActivity.CHATS).document("budi@example.com")
                .collection(LiveChatActivity.MESSAGES).add(new ChatMessage("agent", "Kami cek dulu ya"));
        waitFor(() -> chat.chatAdapter.getItemCount() == 2);
        assertEquals("Saldo saya belum masuk", row(chat.recyclerView, 0));
        assertEquals("Kami cek dulu ya", row(chat.recyclerView, 1));
        assertEquals(2, chat.chatAdapter.getItemViewType(1));

        chat.messageInput.setText("Sudah, terima kasih");
        chat.sendButton.performClick();
        waitFor(() -> chat.chatAdapter.getItemCount() == 3);
        assertEquals("Sudah, terima kasih", row(chat.recyclerView, 2));
    }

    @Test
    public void deviceChatShowsTheMessageAndRepliesAfterASecond() {
        LiveChat chat = Robolectric.buildActivity(LiveChat.class).setup().get();
        chat.sendButton.performClick();
        // An empty send adds nothing. A real send adds to messages at once and clears the field.
        assertEquals(0, chat.messages.size());
        chat.messageInput.setText("Halo");
        chat.sendButton.performClick();
        assertEquals(1, chat.messages.size());
        assertEquals("", chat.messageInput.getText().toString());
        // One second of looper time fires the scheduled reply from sender "agent".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2, chat.messages.size());
        // The user's own messages are shown with a "Me: " prefix.
        assertEquals("Me: Halo", row(chat.chatList, 0));
        assertEquals("agent", chat.messages.get(1).getSenderId());
    }
}
