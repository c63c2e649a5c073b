/*
 * Gson model for the search endpoint, where getProducts returns the parsed found_products list as
 * it is, or null when the key is absent.
 */
package com.rentania.mpuzzle.android.market.api.responses;

import com.rentania.mpuzzle.android.entities.Product;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchProductsResponse
{
    @SerializedName("found_products")
    private ArrayList<Product> mProducts;

    public ShopSearchProductsResponse()
    {
    }

    public List<Product> getProducts()
    {
        return mProducts;
    }
}
