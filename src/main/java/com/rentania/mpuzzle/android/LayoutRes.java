package com.rentania.mpuzzle.android;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class LayoutRes {
    public static int conversion_offer_card_coins = com.rentania.mpuzzle.android.R.layout.conversion_offer_card_coins;

    public static int conversion_offer_card_package = com.rentania.mpuzzle.android.R.layout.conversion_offer_card_package;

    public static int timer_view = com.rentania.mpuzzle.android.R.layout.timer_view;
}
