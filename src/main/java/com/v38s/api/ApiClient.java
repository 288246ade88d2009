package com.v38s.api;

import B6.a_2;

import android.content.Context;

import com.google.gson.Gson;
import com.v38s.utils.PrefManager;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Q_2;
import retrofit2.Retrofit;

public class ApiClient {
    
    private static Retrofit retrofit = null;
    
    public static Retrofit getClient(final Context context, String baseUrl) {
        if (retrofit == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            logging.redactHeader("Authorization");
            
            Interceptor authInterceptor = chain -> {
                okhttp3.Request original = chain.request();
                String token = PrefManager.getInstance(context).getToken();
                okhttp3.Request.Builder requestBuilder = original.newBuilder();
                if (token != null && !token.isEmpty()) {
                    requestBuilder.header("Authorization", "Bearer " + token);
                }
                return chain.proceed(requestBuilder.build());
            };
            
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(authInterceptor)
                    .addInterceptor(logging)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            
            Q_2 builder2 = new Q_2();
            builder2.a(baseUrl);
            Objects.requireNonNull(client, "client == null");
            builder2.b = client;
            
            Gson gson = new Gson();
            a_2 factory = new a_2(gson);
            builder2.d.add(factory);
            
            retrofit = builder2.b();
        }
        return retrofit;
    }
}
