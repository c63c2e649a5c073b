/*
 * Carries the products array of a legacy response as Product objects; Gson leaves the list null
 * when the key is absent.
 */
package com.rentania.mpuzzle.android.api.model.legacy.shop;

import com.rentania.mpuzzle.android.api.model.legacy.LegacyResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductListResponse extends LegacyResponse {

    @SerializedName("products")
    private List<Product> mProductList;

    public List<Product> getProduct() {
        return mProductList;
    }
}
