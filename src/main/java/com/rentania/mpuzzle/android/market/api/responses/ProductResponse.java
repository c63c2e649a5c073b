/*
 * Gson model for the single-product endpoint. The product, its picture count and its picture list
 * come from JSON, while the code is set only through the constructor or setCode and has no getter.
 */
package com.rentania.mpuzzle.android.market.api.responses;

import com.rentania.mpuzzle.android.entities.Picture;
import com.rentania.mpuzzle.android.entities.Product;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductResponse
{
    @SerializedName("product")
    private Product mProduct;

    /**
     * The server sends this as images_count, and Gson leaves it 0 when the key is missing because
     * it is a primitive int.
     */
    @SerializedName("images_count")
    private int mPicturesCount;

    @SerializedName("pictures")
    private List<Picture> mPictureList;

    private String mCode;

    public ProductResponse(String code)
    {
        mCode = code;
    }

    public Product getProduct()
    {
        return mProduct;
    }

    public int getPicturesCount()
    {
        return mPicturesCount;
    }

    public List<Picture> getPictureList()
    {
        return mPictureList;
    }

    public void setCode(String code)
    {
        mCode = code;
    }
}
