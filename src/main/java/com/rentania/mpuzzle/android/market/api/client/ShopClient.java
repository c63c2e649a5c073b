/*
 * Talks to the shop web service through Retrofit and builds one ShopService per instance in the
 * constructor. Each request method fills a legacy parameter builder, turns its GET parameters into
 * a Retrofit Call from the service, and hands that call and the caller's callback to the shared
 * Client as an ExternalJob. The server language string is read from resources when the instance is
 * created. It is added to the product, category and shop listing requests, but not to the search
 * request.
 */
package com.rentania.mpuzzle.android.market.api.client;

import android.util.Log;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.builder.legacy.LegacyParamsBuilder;
import com.rentania.mpuzzle.android.market.api.builder.CategoryInfoParamsBuilder;
import com.rentania.mpuzzle.android.market.api.builder.ProductInfoParamsBuilder;
import com.rentania.mpuzzle.android.market.api.builder.ShopParamBuilder;
import com.rentania.mpuzzle.android.market.api.responses.CategoryResponse;
import com.rentania.mpuzzle.android.market.api.responses.ExtraPicturesResponse;
import com.rentania.mpuzzle.android.market.api.responses.ProductResponse;
import com.rentania.mpuzzle.android.market.api.responses.ShopProductsResponse;
import com.rentania.mpuzzle.android.market.api.responses.ShopSearchProductsResponse;
import com.rentania.mpuzzle.android.market.api.services.ShopService;
import com.rentania.utils.ResUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ShopClient {

    /**
     * Resolved once per instance, so a change to this resource affects only clients created
     * afterwards.
     */
    private String lang = ResUtils.getInstance().getString(R.string.server_lang);
    private ShopService mShopService;

    public static ShopClient create() {
        return new ShopClient();
    }

    public ShopClient() {
        // Gson parses dates as year-month-day, then a literal T, then the time, then a numeric
        // zone offset such as +0300.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // Logs every request and response, bodies included, at verbose level under the tag "Tag".
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.v("Tag", " message " + message);
            }
        });

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClient.addInterceptor(logging);


        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://shop-api.example/")
                .client(httpClient.build())
                .addConverterFactory(gsonConverterFactory).build();

        // ShopService receives the configured Retrofit instance, and every request below goes
        // through it.
        mShopService = new ShopService(retrofit);
    }

    public void getProduct(String productId, Callback<ProductResponse> responseCallback) {
        LegacyParamsBuilder parametersBuilder = new ProductInfoParamsBuilder()
                .addProductCode(productId)
                .addLang(lang);
        // Only the builder's GET parameters are passed to the service.
        Call<ProductResponse> call = mShopService.getProduct(parametersBuilder.getGetParams());

        Client.ExternalJob externalJob = new Client.ExternalJob(call, responseCallback);
        Client.getInstance().executeExternalRequest(externalJob);
    }

    public void getCategory(String categoryId, Callback<CategoryResponse> responseCallback) {
        LegacyParamsBuilder parametersBuilder = new CategoryInfoParamsBuilder()
                .addCategoryId(categoryId)
                .addLang(lang);
        Call<CategoryResponse> call = mShopService.getCategory(parametersBuilder.getGetParams());

        Client.ExternalJob externalJob = new Client.ExternalJob(call, responseCallback);
        Client.getInstance().executeExternalRequest(externalJob);
    }

    /**
     * A web shop revision of 0 is left out of the query, while the popularity revision is always
     * sent.
     */
    public void getShopProducts(long webshopRevision, long popularityRevision, Callback<ShopProductsResponse> responseCallback) {
        LegacyParamsBuilder parametersBuilder = new ShopParamBuilder()
                .addWebShopRevision(webshopRevision)
                .addPopularityRevision(popularityRevision)
                .addLang(lang);

        Call<ShopProductsResponse> call = mShopService.getShop(parametersBuilder.getGetParams());

        Client.ExternalJob externalJob = new Client.ExternalJob(call, responseCallback);
        Client.getInstance().executeExternalRequest(externalJob);
    }

    /**
     * Returns the same call that was handed to Client, so the caller can keep it, for instance to
     * cancel it.
     */
    public Call findProducts(String query, Callback<ShopSearchProductsResponse> responseCallback) {
        // No language is added here, and an empty or null query adds no parameter at all.
        LegacyParamsBuilder parametersBuilder = new ShopParamBuilder().addQuery(query);

        Call<ShopSearchProductsResponse> call = mShopService.findProducts(parametersBuilder.getGetParams());

        Client.ExternalJob externalJob = new Client.ExternalJob(call, responseCallback);
        Client.getInstance().executeExternalRequest(externalJob);
        return call;
    }

    public void getDailyPictures(String apiKey, Callback<ExtraPicturesResponse> responseCallback) {
        // The API key goes to the service directly; no parameter builder is used.
        Call<ExtraPicturesResponse> dailyPicturesCall = mShopService.getDailyPictures(apiKey);

        Client.ExternalJob externalJob = new Client.ExternalJob(dailyPicturesCall, responseCallback);
        Client.getInstance().executeExternalRequest(externalJob);
    }

    /**
     * Only creates the call: nothing is passed to Client here, so the caller must execute or
     * enqueue it.
     */
    public Call<ExtraPicturesResponse> getDailyPictures(String apiKey) {
        return mShopService.getDailyPictures(apiKey);
    }


}
