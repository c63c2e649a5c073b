package com.jaldavo.sdk.internal;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class CardLayouts {
    public static int dialog_randombox = com.jaldavo.sdk.internal.R.layout.dialog_randombox;

    public static int randombox_ads_close_btn = com.jaldavo.sdk.internal.R.layout.randombox_ads_close_btn;

    public static int randombox_btn_ads = com.jaldavo.sdk.internal.R.layout.randombox_btn_ads;

    public static int randombox_card_coins = com.jaldavo.sdk.internal.R.layout.randombox_card_coins;

    public static int randombox_card_magiccard = com.jaldavo.sdk.internal.R.layout.randombox_card_magiccard;

    public static int randombox_timer_30days = com.jaldavo.sdk.internal.R.layout.randombox_timer_30days;
}
