/*
 * Gson model for the all_products shop catalogue, holding categories, featured entries, bundles, a
 * product map and a popularity map keyed by product code, revisions, server time, price schedules
 * and a featured-first flag. getProducts joins the two maps by code, writing each popularity into
 * its product before returning the products as a list. The other getters return the parsed fields
 * as they are, and the popularity revision and ISO server time have no getter here.
 */
package com.rentania.mpuzzle.android.market.api.responses;

import com.rentania.mpuzzle.android.entities.Category;
import com.rentania.mpuzzle.android.entities.PriceSchedule;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductBundle;
import com.rentania.mpuzzle.android.entities.bd.shop.featured.Featured;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopProductsResponse
{
    @SerializedName("categories")
    private List<Category> mCategory;

    @SerializedName("featured")
    private List<Featured> mFeatures;

    @SerializedName("products_sets")
    private List<ProductBundle> mProductBundles;

    /**
     * Keyed by product code, and getProducts looks up the same keys in mPopularities.
     */
    @SerializedName("products")
    private HashMap<String, Product> mProducts;

    @SerializedName("popularity")
    private HashMap<String, Float> mPopularities;

    @SerializedName("popularity_revision")
    private long mPopularityRevison;

    @SerializedName("webshop_revision")
    private long mWebShopRevison;

    @SerializedName("server_unixtime")
    private long mServerUnixTime;

    @SerializedName("server_time_iso8601")
    private String mServerTimeIso;

    @SerializedName("price_schedule")
    private List<PriceSchedule> mPriceSchedules;

    @SerializedName("featured_top_pack_first")
    private boolean mFeaturedTopPackFirst;

    public ShopProductsResponse()
    {
    }

    public List<Category> getCategories()
    {
        return mCategory;
    }

    public List<Featured> getFeatured()
    {
        return mFeatures;
    }

    public List<ProductBundle> getBundles()
    {
        return mProductBundles;
    }

    /**
     * Builds a fresh list in the HashMap's unspecified key order. Each product gets the popularity
     * stored under its code, so code "a" with 0.7 gets setPopularity(0.7), and a code without a
     * popularity keeps the value the product already had. This changes the Product objects held in
     * the map, so repeated calls set the same values again.
     */
    public List<Product> getProducts()
    {
        List<Product> products = new ArrayList<>();

        // Both maps must have been present in the JSON, since neither is null-checked before use.
        for (String code : mProducts.keySet())
        {
            Product product = mProducts.get(code);
            Float popularity = mPopularities.get(code);

            if (popularity != null)
                product.setPopularity(popularity);

            products.add(product);
        }

        return products;
    }

    public long getWebShopRevison()
    {
        return mWebShopRevison;
    }

    public long getServerUnixTime()
    {
        return mServerUnixTime;
    }

    public List<PriceSchedule> getPriceSchedules()
    {
        return mPriceSchedules;
    }

    public boolean isFeaturedTopPackFirst()
    {
        return mFeaturedTopPackFirst;
    }
}
