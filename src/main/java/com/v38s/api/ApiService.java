/*
 * Declares the Retrofit endpoints for login, registration, profile, menus, berita, banners,
 * pengungkapan status, transfers, riwayat, updates and saldo conversion. Paths are relative to the
 * base URL given to ApiClient, and Gson maps the bodies to the listed model types. Some endpoints
 * take the token as an Authorization header, and others take it as a token query or form field.
 */
package com.v38s.api;

import com.v38s.models.BannerResponse;
import com.v38s.models.BeritaResponse;
import com.v38s.models.ConvertRequest;
import com.v38s.models.ConvertResponse;
import com.v38s.models.DepositoListResponse;
import com.v38s.models.MenuResponse;
import com.v38s.models.PengungkapanResponse;
import com.v38s.models.RiwayatResponse;
import com.v38s.models.UserResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    
    @POST("users/api/login.php")
    Call<LoginResponse> login(@Body LoginRequest loginRequest);

    @POST("users/api/register.php")
    Call<RegisterResponse> register(@Body RegisterRequest registerRequest);
    
    /**
     * When the service comes from ApiClient, its interceptor overwrites the header passed here
     * whenever a stored token exists, so this argument only counts when none is stored.
     */
    @GET("users/api/profile.php")
    Call<UserResponse> getProfile(@Header("Authorization") String token);

    @GET("users/api/get_menu_apps.php")
    Call<MenuResponse> getApps();

    @GET("users/api/berita.php")
    Call<BeritaResponse> getBerita(@Header("Authorization") String token);

    /**
     * The token travels in the URL query here; ApiClient's logging masks any token= query value.
     */
    @GET("users/api/produk/banner_api.php")
    Call<BannerResponse> getBanners(@Query("token") String token);

    @GET("users/api/api_pengungkapan.php")
    Call<PengungkapanResponse> getPengungkapanStatus(
            @Query("user_id") int userId,
            @Query("token") String token
    );

    @FormUrlEncoded
    @POST("users/api/api_pengungkapan_update.php")
    Call<okhttp3.ResponseBody> updatePengungkapanStatus(
            @Field("user_id") int userId,
            @Field("status") String status,
            @Field("token") String token
    );

    /**
     * transferSaldo and checkUser post to the same script, and checkUser differs only by leaving
     * out the jumlah field.
     */
    @FormUrlEncoded
    @POST("users/api/prosses/api_trf.php")
    Call<com.v38s.models.TransferResponse> transferSaldo(
            @Header("Authorization") String token,
            @Field("no_wa") String noWa,
            @Field("jumlah") double jumlah
    );

    @FormUrlEncoded
    @POST("users/api/prosses/api_trf.php")
    Call<com.v38s.models.TransferResponse> checkUser(
            @Header("Authorization") String token,
            @Field("no_wa") String noWa
    );

    @GET("users/api/api_riwayat_transaksi.php")
    Call<RiwayatResponse> getRiwayat(
            @Header("Authorization") String token
    );

    @GET("users/api/api_update.php")
    Call<com.v38s.models.UpdateResponse> checkUpdate();

    @GET("users/api/produk/api_convert.php")
    Call<com.v38s.models.SaldoResponse> getUserSaldo(
            @Query("token") String token
    );

    @GET("users/api/produk/api_deposito_list.php")
    Call<DepositoListResponse> getDepositoOptions(
            @Query("token") String token
    );

    /**
     * Two overloads use the same script: this one sends ConvertRequest as a JSON body, and the one
     * below sends form fields.
     */
    @POST("users/api/prosses/process_convert.php")
    Call<ConvertResponse> convertSaldo(
            @Body ConvertRequest request
    );

    @POST("users/api/prosses/process_convert.php")
    @FormUrlEncoded
    Call<okhttp3.ResponseBody> convertSaldo(
            @Field("user_id") int userId,
            @Field("jumlah") double jumlah,
            @Field("tujuan_saldo") String tujuanSaldo,
            @Field("pin_konfirmasi") String pin,
            @Field("tabungan_berjangka_id") Integer tabunganBerjangkaId
    );

}
