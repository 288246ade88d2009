/*
 * Builds one Retrofit instance lazily and hands the same instance to every caller.
 */
package com.v38s.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the screens that pass the token themselves (no Authorization interceptor).
 */
public class RetrofitClient {

    private static Retrofit retrofit = null;

    /**
     * synchronized stops two threads from each building an instance; the base URL is read only
     * once, so a later property change is not picked up.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BackendConfig.baseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
