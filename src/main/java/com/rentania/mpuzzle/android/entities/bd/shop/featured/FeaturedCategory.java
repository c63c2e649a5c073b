/*
 * Gson-mapped holder for a featured category, reading only the JSON "id" as a Long.
 */
package com.rentania.mpuzzle.android.entities.bd.shop.featured;

import com.google.gson.annotations.SerializedName;

public class FeaturedCategory {

    @SerializedName("id")
    public Long mCategoryId;

}
