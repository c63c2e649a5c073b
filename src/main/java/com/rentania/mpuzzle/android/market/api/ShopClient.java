/*
 * Sends requests to the web shop for a product, a category, the full product list or a search. The
 * constructor reads the server language string once, configures Gson with a date pattern, adds an
 * OkHttp body-logging interceptor and builds a Retrofit instance on LegacyService.BASE_URL, which
 * it wraps in a ShopService. Each request method fills a params builder, turns it into a query map
 * and queues the call, so the result reaches the given Callback asynchronously and the method
 * itself returns at once.
 */
package com.rentania.mpuzzle.android.market.api;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.api.builder.legacy.LegacyParamsBuilder;
import com.rentania.mpuzzle.android.api.services.LegacyService;
import com.rentania.mpuzzle.android.market.api.builder.CategoryInfoParamsBuilder;
import com.rentania.mpuzzle.android.market.api.builder.ProductInfoParamsBuilder;
import com.rentania.mpuzzle.android.market.api.builder.ShopParamBuilder;
import com.rentania.mpuzzle.android.market.api.responses.CategoryResponse;
import com.rentania.mpuzzle.android.market.api.responses.ProductResponse;
import com.rentania.mpuzzle.android.market.api.responses.ShopProductsResponse;
import com.rentania.mpuzzle.android.market.api.responses.ShopSearchProductsResponse;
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

    private String lang;
    private ShopService mShopService;
    
    public static ShopClient create(){
        return new ShopClient();
    }

    /**
     * Each instance, including those from create(), builds its own OkHttpClient and Retrofit, so a
     * client kept and reused avoids repeating this setup.
     */
    public ShopClient(){
        lang = ResUtils.getInstance().getString(R.string.server_lang);

        final Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();


        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs headers and full request and response bodies for every call made through
        // this client.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        httpClient.addInterceptor(logging);

        final GsonConverterFactory gsonFactory = GsonConverterFactory.create(gson);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(LegacyService.BASE_URL)
                .client(httpClient.build())
                .addConverterFactory(gsonFactory)
                .build();

        mShopService = new ShopService(retrofit);
    }
    
    public void getProduct(String pCode, Callback<ProductResponse> callback)
    {
        LegacyParamsBuilder builder = new ProductInfoParamsBuilder()
                .addProductCode(pCode)
                .addLang(lang);

        Call<ProductResponse> call = mShopService.getProduct(builder.getGetParams());
        // Returns before the response arrives; success or failure is reported only through the
        // callback.
        call.enqueue(callback);
    }

    public void getCategory(String pId, Callback<CategoryResponse> listener)
    {
        LegacyParamsBuilder builder = new CategoryInfoParamsBuilder()
                .addCategoryId(pId)
                .addLang(lang);


        Call<CategoryResponse> call = mShopService.getCategory(builder.getGetParams());
        call.enqueue(listener);

    }

    /**
     * Sends the revisions the caller already has for the shop and popularity data; the response is
     * parsed as ShopProductsResponse.
     */
    public void getShopProducts(long pWebShopRevison, long pPopularityRevison, Callback<ShopProductsResponse> callback)
    {
        LegacyParamsBuilder builder = new ShopParamBuilder()
                .addWebShopRevision(pWebShopRevison)
                .addPopularityRevision(pPopularityRevison)
                .addLang(lang);

        Call<ShopProductsResponse> call = mShopService.getShop(builder.getGetParams());
        call.enqueue(callback);
    }

    /**
     * Returns the queued call so the caller can cancel a search that is no longer needed. Unlike
     * the other requests, no language parameter is added.
     */
    public Call findProducts(String query, Callback<ShopSearchProductsResponse> callback)
    {
        LegacyParamsBuilder builder = new ShopParamBuilder()
                .addQuery(query);

        Call<ShopSearchProductsResponse> call = mShopService.findProducts(builder.getGetParams());
        call.enqueue(callback);
        return call;
    }
}
