/*
 * Lists eight background gradient color pairs for the shop list and maps any non-negative index
 * onto them cyclically. Entries SIXTH to EIGHTH reuse pairs 4, 3 and 2, so stepping through the
 * indices goes 1 to 5 and then back down to 2.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import androidx.annotation.ColorRes;

import com.rentania.mpuzzle.android.R;

public enum ShopListBgGradient {
    FIRST(R.color.shop_gradient_1_start, R.color.shop_gradient_1_end),
    SECOND(R.color.shop_gradient_2_start, R.color.shop_gradient_2_end),
    THIRD(R.color.shop_gradient_3_start, R.color.shop_gradient_3_end),
    FOURTH(R.color.shop_gradient_4_start, R.color.shop_gradient_4_end),
    FIFTH(R.color.shop_gradient_5_start, R.color.shop_gradient_5_end),
    /**
     * From here the pairs repeat in reverse order, so a cycle through the list fades back toward
     * the first colors instead of jumping from pair 5 to pair 1.
     */
    SIXTH(R.color.shop_gradient_4_start, R.color.shop_gradient_4_end),
    SEVENTH(R.color.shop_gradient_3_start, R.color.shop_gradient_3_end),
    EIGHTH(R.color.shop_gradient_2_start, R.color.shop_gradient_2_end);

    @ColorRes
    private int mStartColorId;
    @ColorRes
    private int mEndColorId;

    ShopListBgGradient(@ColorRes int startColor, @ColorRes int endColor) {
        mStartColorId = startColor;
        mEndColorId = endColor;
    }

    /**
     * The index must not be negative, because Java's % keeps the sign and a negative remainder is
     * not a valid array index.
     */
    public static ShopListBgGradient getBgGradientByIndex(int index) {
        ShopListBgGradient[] gradients = ShopListBgGradient.values();
        // The index wraps around the eight values, so index 9 gives 9 % 8 = 1, which is SECOND.
        return gradients[index % gradients.length];
    }

    @ColorRes
    public int getStartColorId() {
        return mStartColorId;
    }

    @ColorRes
    public int getEndColorId() {
        return mEndColorId;
    }
}
