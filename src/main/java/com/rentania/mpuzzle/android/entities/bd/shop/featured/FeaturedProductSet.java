/*
 * Gson-mapped featured product set holding the JSON "id" and "code" strings; Gson leaves absent
 * keys null.
 */
package com.rentania.mpuzzle.android.entities.bd.shop.featured;

import com.google.gson.annotations.SerializedName;

public class FeaturedProductSet {

    @SerializedName("id")
    public String mServerProductSetId;

    @SerializedName("code")
    public String mSetCode;
}
