package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class DrawableRes3 {
    public static int shop_item_category_bg_gifts = com.jaldavo.sdk.internal.R.drawable.shop_item_category_bg_gifts;

    public static int shop_item_category_bg_purchases = com.jaldavo.sdk.internal.R.drawable.shop_item_category_bg_purchases;

    public static int shop_item_category_bg_wishlist = com.jaldavo.sdk.internal.R.drawable.shop_item_category_bg_wishlist;

    public static int shop_item_category_icon_gifts = com.jaldavo.sdk.internal.R.drawable.shop_item_category_icon_gifts;

    public static int shop_item_category_icon_purchases = com.jaldavo.sdk.internal.R.drawable.shop_item_category_icon_purchases;

    public static int shop_item_category_icon_wishlist = com.jaldavo.sdk.internal.R.drawable.shop_item_category_icon_wishlist;
}
