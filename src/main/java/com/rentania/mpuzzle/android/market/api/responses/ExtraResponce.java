/*
 * Gson target for the daily-pictures reply: a nested "product" object plus a "status" string.
 */
package com.rentania.mpuzzle.android.market.api.responses;

import com.google.gson.annotations.SerializedName;

public class ExtraResponce {
    @SerializedName("product")
    public Product product;

    @SerializedName("status")
    public String status;
}
