package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class ShowcaseDrawables {
    public static int bg_showcase_subscription = com.jaldavo.sdk.internal.R.drawable.bg_showcase_subscription;

    public static int bg_showcase_subscription_7_days = com.jaldavo.sdk.internal.R.drawable.bg_showcase_subscription_7_days;

    public static int bg_showcase_subscription_offer_caramel = com.jaldavo.sdk.internal.R.drawable.bg_showcase_subscription_offer_caramel;

    public static int bg_showcase_subscription_offer_chocolate = com.jaldavo.sdk.internal.R.drawable.bg_showcase_subscription_offer_chocolate;

    public static int bg_showcase_subscription_offer_sweet = com.jaldavo.sdk.internal.R.drawable.bg_showcase_subscription_offer_sweet;

    public static int block_anniversary_header_bg_center = com.jaldavo.sdk.internal.R.drawable.block_anniversary_header_bg_center;

    public static int block_anniversary_header_bg_left = com.jaldavo.sdk.internal.R.drawable.block_anniversary_header_bg_left;

    public static int block_anniversary_header_bg_right = com.jaldavo.sdk.internal.R.drawable.block_anniversary_header_bg_right;

    public static int ic_showcase_subscription_thumbsup = com.jaldavo.sdk.internal.R.drawable.ic_showcase_subscription_thumbsup;

    public static int showcase_subscription_offer_icon_caramel = com.jaldavo.sdk.internal.R.drawable.showcase_subscription_offer_icon_caramel;

    public static int showcase_subscription_offer_icon_chocolate = com.jaldavo.sdk.internal.R.drawable.showcase_subscription_offer_icon_chocolate;

    public static int showcase_subscription_offer_icon_sweet = com.jaldavo.sdk.internal.R.drawable.showcase_subscription_offer_icon_sweet;
}
