/*
 * Lazily builds one Retrofit instance shared by the whole process. It is backed by an OkHttp
 * client that adds the stored bearer token and logs request headers. The first call fixes the base
 * URL and context, and later calls return the same instance whatever arguments they pass.
 */
package com.v38s.api;

import android.content.Context;

import com.google.gson.Gson;
import com.v38s.utils.PrefManager;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    
    private static Retrofit retrofit = null;
    
    public static Retrofit getClient(final Context context, String baseUrl) {
        if (retrofit == null) {
            // Bodies carry passwords and PINs, so only the request lines and headers are logged,
            // with the token redacted from the header and from the query.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message ->
                    HttpLoggingInterceptor.Logger.DEFAULT.log(message.replaceAll("token=[^&\\s]*", "token=██")));
            logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            logging.redactHeader("Authorization");
            
            // The token is read on every request, so a new login or logout takes effect without
            // rebuilding the client. header() replaces any Authorization header the call already
            // set, and with no token the request goes out unchanged.
            Interceptor authInterceptor = chain -> {
                okhttp3.Request original = chain.request();
                String token = PrefManager.getInstance(context).getToken();
                okhttp3.Request.Builder requestBuilder = original.newBuilder();
                if (token != null && !token.isEmpty()) {
                    requestBuilder.header("Authorization", "Bearer " + token);
                }
                return chain.proceed(requestBuilder.build());
            };
            
            // Interceptors run in the order they are added, so logging sees the Authorization
            // header the auth interceptor put on; that is why the header is redacted in the log.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(authInterceptor)
                    .addInterceptor(logging)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(baseUrl);
            Objects.requireNonNull(client, "client == null");
            builder.client(client);
            
            Gson gson = new Gson();
            GsonConverterFactory factory = GsonConverterFactory.create(gson);
            builder.addConverterFactory(factory);
            
            retrofit = builder.build();
        }
        return retrofit;
    }
}
