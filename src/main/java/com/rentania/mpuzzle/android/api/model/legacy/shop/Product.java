/*
 * Holds one shop product as Gson maps it from the JSON keys code, category_id, added_time, name
 * and icon_big_url, and orders products by category and then newest first.
 */
package com.rentania.mpuzzle.android.api.model.legacy.shop;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Product implements Comparable<Product>{

    @SerializedName("code")
    private String mCode;

    @SerializedName("category_id")
    private long mCategoryId;

    @SerializedName("added_time")
    private Date mAddedDate;

    @SerializedName("name")
    private String mLocalisedName;

    @SerializedName("icon_big_url")
    private String mBigIconUrl;

    public Product() {
    }

    public Product(String code, long categoryId, Date addedDate, String name, String bigIconUrl) {
        this.mCode = code;
        this.mCategoryId = categoryId;
        this.mAddedDate = addedDate;
        this.mLocalisedName = name;
        this.mBigIconUrl = bigIconUrl;
    }

    public String getCode() {
        return mCode;
    }

    public long getCategoryId() {
        return mCategoryId;
    }

    public Date getAddedDate() {
        return mAddedDate;
    }

    public String getLocalisedName() {
        return mLocalisedName;
    }

    public String getBigIconUrl() {
        return mBigIconUrl;
    }

    @Override
    public int compareTo(Product other) {
        Long id = mCategoryId;
        Long o_id = other.getCategoryId();
        // Ascending category id decides the order first, so category 2 sorts before category 5.
        int result  = id.compareTo(o_id);
        // Ties on category are reversed by added date so newer products come first; both dates
        // must be non-null when categories match.
        if(result == 0)
            return -1*mAddedDate.compareTo(other.getAddedDate());
        return result;
    }

    public static boolean isAssets(String code){
        // Returns true unless the whole code is digits: "123" gives false, "12a" gives true.
        return !code.matches("\\d+");
    }
}
