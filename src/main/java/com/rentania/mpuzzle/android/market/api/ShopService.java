/*
 * Wraps a private Retrofit interface with four GET endpoints of the web shop, each taking its
 * query parameters as a map. The constructor has Retrofit generate the interface once, and each
 * public method just returns a new, unsent Call from it. The caller decides whether to run it or
 * queue it.
 */
package com.rentania.mpuzzle.android.market.api;

import com.rentania.mpuzzle.android.market.api.responses.CategoryResponse;
import com.rentania.mpuzzle.android.market.api.responses.ProductResponse;
import com.rentania.mpuzzle.android.market.api.responses.ShopProductsResponse;
import com.rentania.mpuzzle.android.market.api.responses.ShopSearchProductsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class ShopService {

    private IShopService mService;

    public ShopService(Retrofit retrofit){
        // Retrofit builds an implementation at run time from the annotations below; the paths are
        // joined onto the base URL given to the Retrofit instance.
        mService = retrofit.create(IShopService.class);
    }

    /**
     * Each map entry becomes one query parameter in the URL; the Call is not sent until the caller
     * executes or enqueues it.
     */
    public Call<ShopProductsResponse> getShop(Map<String, Object> getParams){
        return mService.getShop(getParams);
    }

    public Call<CategoryResponse> getCategory(Map<String, Object> getParams){
        return mService.getCategory(getParams);
    }

    public Call<ProductResponse> getProduct(Map<String, Object> getParams){
        return mService.getProduct(getParams);
    }

    public Call<ShopSearchProductsResponse> findProducts(Map<String, Object> getParams){
        return mService.findProducts(getParams);
    }

    /**
     * Kept private so requests can only be made through the wrapper methods above.
     */
    private interface IShopService {

        @GET("api/webshop/all_products")
        Call<ShopProductsResponse> getShop(@QueryMap Map<String, Object> getParams);

        @GET("api/webshop/category")
        Call<CategoryResponse> getCategory(@QueryMap Map<String, Object> getParams);

        @GET("api/webshop/product")
        Call<ProductResponse> getProduct(@QueryMap Map<String, Object> getParams);

        @GET("api/webshop/search")
        Call<ShopSearchProductsResponse> findProducts(@QueryMap Map<String, Object> getParams);
    }
}
