/*
 * Gson-mapped featured product holding the JSON "id" and "code" strings; Gson leaves absent keys
 * null.
 */
package com.rentania.mpuzzle.android.entities.bd.shop.featured;

import com.google.gson.annotations.SerializedName;

public class FeaturedProduct {

    @SerializedName("id")
    public String mServerProductId;

    @SerializedName("code")
    public String mProductCode;

}
