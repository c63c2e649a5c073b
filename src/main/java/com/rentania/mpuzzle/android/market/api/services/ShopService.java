/*
 * Wraps a Retrofit-generated client for the webshop HTTP API. The constructor has the given
 * Retrofit build the private IShopService interface, and each public method forwards to it. Each
 * method returns an unexecuted Call that the caller must enqueue or execute. Four endpoints take
 * free-form query maps, and the daily-pictures endpoint fixes the platform query to android.
 */
package com.rentania.mpuzzle.android.market.api.services;

import com.rentania.mpuzzle.android.market.api.responses.CategoryResponse;
import com.rentania.mpuzzle.android.market.api.responses.ExtraPicturesResponse;
import com.rentania.mpuzzle.android.market.api.responses.ProductResponse;
import com.rentania.mpuzzle.android.market.api.responses.ShopProductsResponse;
import com.rentania.mpuzzle.android.market.api.responses.ShopSearchProductsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class ShopService
{
    private IShopService mService;

    public ShopService(Retrofit retrofit)
    {
        // The relative paths declared in IShopService resolve against the base URL configured on
        // this Retrofit instance.
        mService = retrofit.create(IShopService.class);
    }

    /**
     * Each entry of options becomes one query parameter on GET api/webshop/all_products, and the
     * other map-taking methods work the same way on their own paths.
     */
    public Call<ShopProductsResponse> getShop(Map<String, Object> options)
    {
        return mService.getShop(options);
    }

    public Call<CategoryResponse> getCategory(Map<String, Object> options)
    {
        return mService.getCategory(options);
    }

    public Call<ProductResponse> getProduct(Map<String, Object> options)
    {
        return mService.getProduct(options);
    }

    public Call<ShopSearchProductsResponse> findProducts(Map<String, Object> options)
    {
        return mService.findProducts(options);
    }

    public Call<ExtraPicturesResponse> getDailyPictures(String productCode)
    {
        // For code X this requests api/webshop/product_extra/?platform=android&product_code=X.
        return mService.getDailyPictures("android", productCode);
    }

    private interface IShopService
    {
        @GET("api/webshop/all_products")
        Call<ShopProductsResponse> getShop(@QueryMap Map<String, Object> options);

        @GET("api/webshop/category")
        Call<CategoryResponse> getCategory(@QueryMap Map<String, Object> options);

        @GET("api/webshop/product")
        Call<ProductResponse> getProduct(@QueryMap Map<String, Object> options);

        @GET("api/webshop/search")
        Call<ShopSearchProductsResponse> findProducts(@QueryMap Map<String, Object> options);

        /**
         * The trailing slash is part of the path sent to the server, unlike on the other
         * endpoints.
         */
        @GET("api/webshop/product_extra/")
        Call<ExtraPicturesResponse> getDailyPictures(@Query("platform") String platform, @Query("product_code") String productCode);
    }
}
