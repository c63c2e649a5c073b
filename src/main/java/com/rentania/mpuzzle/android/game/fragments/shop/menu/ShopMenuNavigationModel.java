/*
 * Describes one shop menu entry. The category constructor sets type CATEGORY, takes the title from
 * the category's localized name and leaves the image at 0 and enabled at true. The other
 * constructor builds entries such as the wish list or purchased list with a given title, image and
 * enabled flag, leaving the category null. The router switches on the type to pick the target.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.menu;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.rentania.mpuzzle.android.entities.Category;

public class ShopMenuNavigationModel {
    private ShopMenuNavigationModel.Type mType;
    private String mTitle;
    @ColorRes private int mTitleColorRes;
    @DrawableRes private int mImageRes;
    private Category mCategory;
    private boolean mIsEnabled = true;

    public ShopMenuNavigationModel(Category category, @ColorRes int titleColorRes){
        mType = ShopMenuNavigationModel.Type.CATEGORY;
        mTitle = category.getLocalizedName();
        mCategory = category;
        mTitleColorRes = titleColorRes;
    }

    public ShopMenuNavigationModel(ShopMenuNavigationModel.Type type, String titleRes, @DrawableRes int imageRes, @ColorRes int titleColorRes, boolean isAvailable) {
        mType = type;
        // The parameter's text is stored as the title itself, not as a resource id.
        mTitle = titleRes;
        mImageRes = imageRes;
        mTitleColorRes = titleColorRes;
        mIsEnabled = isAvailable;
    }

    public ShopMenuNavigationModel.Type getType() {
        return mType;
    }

    public String getTitle() {
        return mTitle;
    }

    public Category getCategory() {
        return mCategory;
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public int getImageRes() {
        return mImageRes;
    }

    public int getTitleColorRes() {
        return mTitleColorRes;
    }

    /**
     * Package-private, so only code in this package can name these values.
     */
    enum Type {
        CATEGORY,
        WISH_LIST,
        PURCHASED
    }
}
