/*
 * Captures a ProductBundle's display values into a read-only AdModel at construction; with no
 * setters, they never change afterwards. Unlike AdProduct it does not implement Serializable.
 */
package com.rentania.mpuzzle.android.entities;

public class AdProductsSet implements AdModel {

    private int mProductsCount;
    private int mDiscountPercent;
    private String mCode;
    private String mIconUrl;
    private String mName;
    /**
     * Kept in the bundle's string form; no parsing is done here.
     */
    private String mDisappearTime;

    public AdProductsSet(ProductBundle bundle) {
        mIconUrl = bundle.getSmallIconUrl();
        mCode = bundle.getCode();
        mName = bundle.getName();
        mProductsCount = bundle.getProductsCount();
        mDiscountPercent = bundle.getDiscountPercent();
        mDisappearTime = bundle.getDisappearTime();
    }

    public int getProductsCount() {
        return mProductsCount;
    }

    public int getDiscountPercent() {
        return mDiscountPercent;
    }

    public String getCode() {
        return mCode;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getName() {
        return mName;
    }

    public String getDisappearTime() {
        return mDisappearTime;
    }
}
