/*
 * Gson model of a set purchase reply, with a status string, a numeric error and a list of product
 * strings.
 */
package com.rentania.mpuzzle.android.api.model.legacy.shop;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PurchaseSetResponse
{
    @SerializedName("status")
    private String mStatusCode;

    /**
     * Here error is a plain int, not an object, and reads as 0 when absent.
     */
    @SerializedName("error")
    private int mResponse;

    @SerializedName("products")
    private ArrayList<String> mProducts;

    public int getErrorCode()
    {
        return mResponse;
    }

    public String getStatus()
    {
        return mStatusCode;
    }

    public ArrayList<String> getProducts()
    {
        return mProducts;
    }
}
