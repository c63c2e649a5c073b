/*
 * Gson maps a JSON object with "category" and "products" keys onto this holder. The getters and
 * setters only read and replace the two fields, and a key missing from the JSON leaves its field
 * null.
 */
package com.rentania.mpuzzle.android.market.api.responses;

import com.rentania.mpuzzle.android.entities.Category;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {
    @SerializedName("category")
    private Category mCategory;

    @SerializedName("products")
    private List<com.rentania.mpuzzle.android.entities.Product> mProducts;

    public Category getCategory() {
        return mCategory;
    }

    public void setCategory(final Category category) {
        this.mCategory = category;
    }

    public List<com.rentania.mpuzzle.android.entities.Product> getProducts() {
        return mProducts;
    }

    public void setProducts(final List<com.rentania.mpuzzle.android.entities.Product> products) {
        this.mProducts = products;
    }
}
