package com.jaldavo.sdk.internal;

/**
 * Non-final static ids, spread far apart rather than in a contiguous run. The numbers of another
 * build's table are read from R.
 */
public final class PopupViewIds {
    public static int close_btn = R.id.close_btn;
    public static int confirm_btn = R.id.confirm_btn;
    public static int description = R.id.description;
    public static int image = R.id.image;
    public static int popup_bg = R.id.popup_bg;
    public static int reward_coins = R.id.reward_coins;
    public static int title = R.id.title;
    public static int title_bg = R.id.title_bg;
}
