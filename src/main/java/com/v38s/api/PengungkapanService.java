/*
 * Retrofit endpoints for pengungkapan status. One reads it by token; the other posts a user id,
 * pengungkapan id and status as form fields and maps the reply to GenericResponse.
 */
package com.v38s.api;

import com.v38s.models.GenericResponse;
import com.v38s.models.PengungkapanResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PengungkapanService {

    @GET("users/api/api_pengungkapan.php")
    Call<PengungkapanResponse> getPengungkapan(
            @Query("token") String token
    );

    @FormUrlEncoded
    @POST("users/api/api_update_status_pengungkapan.php")
    Call<GenericResponse> updateStatus(
            @Field("user_id") int userId,
            @Field("pengungkapan_id") int pengungkapanId,
            @Field("status") String status
    );
}
