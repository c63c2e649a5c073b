/*
 * Describes one side menu row: its kind, title, icon and whether it can be tapped.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.support.annotation.DrawableRes;

import com.rentania.mpuzzle.android.entities.Category;

public class ShopMenuModel {

    enum Type {
        CATEGORY, WISH_LIST, PURCHASED
    }

    public Type type;
    public String title;
    @DrawableRes
    public int imageRes;
    public boolean isEnabled = true;

    public Category mCategory;

    /**
     * Category rows keep imageRes at 0 and stay enabled, because their icon comes from the
     * category's URL.
     */
    public ShopMenuModel(Category category){
        type = Type.CATEGORY;
        title = category.getLocalizedName();
        mCategory = category;
    }

    /**
     * Leaves mCategory null; the fragment reads mCategory for CATEGORY rows, so those must use the
     * other constructor.
     */
    public ShopMenuModel(Type type, String title, @DrawableRes int imageRes, boolean enabled){
        this.type = type;
        this.title = title;
        this.imageRes = imageRes;
        this.isEnabled = enabled;
    }
}
