/*
 * Keeps one shared Retrofit instance and rebuilds it only when Constant.getBaseUrl() returns a
 * value other than the one it was built with.
 */
package com.pelvonex.howzit.rest;

import com.pelvonex.howzit.utility.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services against the server's base URL (Constant.getBaseUrl()).
 */
public class ServiceGenerator {

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    /**
     * Synchronized so two threads can't both build an instance, and package-private so ErrorUtils
     * can reuse its Gson converter. While the base URL is unchanged, every call returns the same
     * object. After it changes, the next call builds a new client with a 30-second connect timeout
     * and 60-second read and write timeouts.
     */
    static synchronized Retrofit retrofit() {
        String baseUrl = Constant.getBaseUrl();
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

    public static <S> S createService(Class<S> serviceClass) {
        return retrofit().create(serviceClass);
    }
}
