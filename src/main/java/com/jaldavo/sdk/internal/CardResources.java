package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class CardResources {
    public static int randombox_card_back_0 = com.jaldavo.sdk.internal.R.drawable.randombox_card_back_0;

    public static int randombox_card_front_0 = com.jaldavo.sdk.internal.R.drawable.randombox_card_front_0;

    public static int randombox_magiccard_back = com.jaldavo.sdk.internal.R.drawable.randombox_magiccard_back;

    public static int randombox_magiccard_front = com.jaldavo.sdk.internal.R.drawable.randombox_magiccard_front;
}
