package com.jaldavo.sdk.internal;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class ShowcaseLayoutIds {
    public static int showcase_ads_product = com.jaldavo.sdk.internal.R.layout.showcase_ads_product;

    public static int showcase_promo_banner = com.jaldavo.sdk.internal.R.layout.showcase_promo_banner;

    public static int showcase_puzzle_social = com.jaldavo.sdk.internal.R.layout.showcase_puzzle_social;
}
