/*
 * Checks how PrefManager keeps the session in Robolectric's shared preferences. Each test clears
 * the singleton first, and the first test clears it again midway, so a new manager must read back
 * what the old one wrote rather than hold it in memory. The second test covers getUser on absent,
 * empty, truncated and doubled JSON.
 */
package com.v38s.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;


import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.v38s.models.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefManagerTest {
    private PrefManager prefManager;

    @Before
    public void setUp() {
        PrefManager.instance = null;
        prefManager = PrefManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void keepsAndReturnsTheSession() {
        User user = new Gson().fromJson("{\"id\":7,\"nama_depan\":\"Budi\",\"saldo\":1500.5,\"status_akun\":\"aktif\"}", User.class);
        prefManager.saveUser(user);
        prefManager.setLoggedIn(true);
        prefManager.editor.putString("token", "tok-1").apply();

        // A new instance over the same preferences proves the values were stored, not just kept in
        // fields.
        PrefManager.instance = null;
        PrefManager again = PrefManager.getInstance(RuntimeEnvironment.getApplication());
        User stored = again.getUser();
        assertEquals(7, stored.getId());
        assertEquals("Budi", stored.getNamaDepan());
        assertEquals(1500.5, stored.getSaldo(), 0.0);
        assertEquals("aktif", stored.getStatusAkun());
        // Saving a user also writes its status_akun under its own key, which saving null removes.
        assertEquals("aktif", again.prefs.getString("status_akun", null));
        assertTrue(again.isLoggedIn());
        assertEquals("tok-1", again.getToken());

        // Clearing the user leaves the login flag and token, as the class says.
        again.saveUser(null);
        assertNull(again.getUser());
        assertNull(again.prefs.getString("status_akun", null));
        assertTrue(again.isLoggedIn());
        assertEquals("tok-1", again.getToken());
    }

    @Test
    public void emptyStoredTextIsNoUserAndBadTextThrows() {
        assertNull(prefManager.getUser());
        assertFalse(prefManager.isLoggedIn());

        prefManager.editor.putString("user", "").apply();
        // An empty stored string reads as no user.
        assertNull(prefManager.getUser());

        prefManager.editor.putString("user", "{\"id\":").apply();
        assertThrows(JsonSyntaxException.class, prefManager::getUser);

        prefManager.editor.putString("user", "{\"id\":1} {\"id\":2}").apply();
        // Two objects in one string are refused, not read as the first.
        assertThrows(JsonSyntaxException.class, prefManager::getUser);
    }
}
