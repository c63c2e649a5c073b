/*
 * Builds a Retrofit client for the promo-banner service and exposes three asynchronous calls:
 * authorize, doAction and getBanner. Responses are parsed by a lenient Gson with a fixed date
 * pattern and a custom deserializer for CommandResults. Every request passes through an OkHttp
 * chain that logs full bodies and adds a Cookie header once setCookies() has supplied a value.
 * Callers set cookies first and then enqueue calls, and each result arrives on the Retrofit
 * Callback they pass in.
 */
package com.rentania.mpuzzle.android.api;

import android.util.Log;

import com.rentania.mpuzzle.android.api.builder.LanviTecActionBuilder;
import com.rentania.mpuzzle.android.api.model.legacy.promo.PromoBannerInfo;
import com.rentania.mpuzzle.android.api.model.legacy.promo.PromoBannersBaseResponse;
import com.rentania.mpuzzle.android.api.model.legacy.promo.PromoBannersResponse;
import com.rentania.mpuzzle.android.api.services.LanviTecService;
import com.rentania.mpuzzle.android.social.CommandResults;
import com.rentania.mpuzzle.android.social.CommandReturnsDeserializer;
import com.rentania.utils.ad.LanviTec;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdClient {
    private LanviTecService mPromoService;
    private String mCookies = null;

    public static AdClient create() {
        return new AdClient();
    }

    public AdClient() {
        // The Z in the date pattern reads a numeric zone offset such as +0300.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .registerTypeAdapter(CommandResults.class, new CommandReturnsDeserializer())
                .setLenient()
                .create();

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.v("LanviTec", message);
            }
        });
        // This interceptor is added before the cookie interceptor, so the request it logs is the
        // one from before the Cookie header is attached.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClientBuilder.addInterceptor(loggingInterceptor);

        httpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // mCookies is read on every request, so a later setCookies() call affects the
                // calls made after it without rebuilding the client. While it is null, requests go
                // out unchanged.
                if(mCookies != null) {
                    Request request = chain.request();

                    Request.Builder builder = request.newBuilder()
                            .addHeader("Cookie", mCookies);

                    request = builder.build();
                    return chain.proceed(request);
                }
                return chain.proceed(chain.request());
            }
        });

        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);

        // Create Rest Adapter.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(converterFactory)
                .baseUrl("https://lanvitec-api.example/")
                .client(httpClientBuilder.build())
                .build();

        mPromoService = new LanviTecService(retrofit);
    }

    public void setCookies(String cookies)
    {
        mCookies = cookies;
    }

    public void authorize(String checkGUID, Callback<PromoBannersBaseResponse> callback)
    {
        // The platform string is sent as the target value.
        String target = LanviTec.getPlatform();
        mPromoService.authorize(checkGUID, target).enqueue(callback);
    }

    public void doAction(LanviTecActionBuilder builder, Callback<PromoBannersResponse> callback)
    {
        // The builder's output is sent as the action data, together with the platform and the
        // current user id.
        String data = builder.build();
        Log.v("LanviTecExample", data);
        String target = LanviTec.getPlatform();
        String UID = LanviTec.getInstance().getUserId();

        mPromoService.doAction(data, target, UID).enqueue(callback);
    }

    public void getBanner(String bannerID, Callback<PromoBannerInfo> callback)
    {
        mPromoService.getBanner(bannerID, "json").enqueue(callback);
    }
}
