/*
 * Copies a shop Product's display fields into a read-only ad model in the constructor; later
 * changes to the Product do not show here. Implements Serializable, and its fields are only
 * Strings, a boolean and a long.
 */
package com.rentania.mpuzzle.android.entities;

import java.io.Serializable;

public class AdProduct implements AdModel, Serializable {

    private String mIcon;
    private String mPicture;
    private String mName;
    private String mIdentifier;
    private boolean mHasDescription;
    private long mCategoryId;

    /**
     * product must be non-null; the identifier comes from its code.
     */
    public AdProduct(Product product) {
        mIcon = product.getIconUrl();
        mPicture = product.getFirstPictureUrl();
        mIdentifier = product.getCode();
        mName = product.getName();
        mHasDescription = product.getHasDescriptions();
        mCategoryId = product.getCategoryId();
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public String getAdIcon() {
        return mIcon;
    }

    public String getPicture() {
        return mPicture;
    }

    public String getName() {
        return mName;
    }

    public boolean isHasDescription() {
        return mHasDescription;
    }

    public long getCategoryId() {
        return mCategoryId;
    }
}
