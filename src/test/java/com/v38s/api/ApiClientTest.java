/*
 * Fetches the disclosure list through both HTTP clients, ApiClient and RetrofitClient. Both use a
 * token from a real login, which is also stored in PrefManager before the clients are built. A
 * made-up token must come back as 401.
 */
package com.v38s.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.v38s.TestBackend;
import com.v38s.models.PengungkapanResponse;
import com.v38s.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void seededDisclosuresComeBackForTheTokenAndAWrongTokenIsRefused() throws Exception {
        TestBackend.start();
        String token = TestBackend.login("budi@example.com", "rahasia123");
        // A wrong password gives a null token.
        assertNull(TestBackend.login("budi@example.com", "salah"));
        PrefManager.instance = null;
        PrefManager.getInstance(RuntimeEnvironment.getApplication()).editor.putString("token", token).apply();

        PengungkapanService viaApiClient = ApiClient.getClient(RuntimeEnvironment.getApplication(),
                BackendConfig.baseUrl()).create(PengungkapanService.class);
        PengungkapanResponse disclosures = viaApiClient.getPengungkapan(token).execute().body();
        assertTrue(disclosures.isStatus());
        assertEquals(1, disclosures.getPengungkapan().get(0).getPengungkapanId());

        PengungkapanService viaRetrofitClient = RetrofitClient.getClient().create(PengungkapanService.class);
        assertEquals(1, viaRetrofitClient.getPengungkapan(token).execute().body().getPengungkapan().size());
        // An unknown token reaches the server and is refused with 401 rather than an empty list.
        Response<PengungkapanResponse> refused = viaRetrofitClient.getPengungkapan("not-a-token").execute();
        assertFalse(refused.isSuccessful());
        assertEquals(401, refused.code());
    }
}
