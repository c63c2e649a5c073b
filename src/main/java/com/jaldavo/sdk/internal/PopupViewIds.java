package com.jaldavo.sdk.internal;

/**
 * Non-final static ids, spread far apart rather than in a contiguous run.
 */
public final class PopupViewIds {
    public static int close_btn = 2131427955;
    public static int confirm_btn = 2131428112;
    public static int description = 2131428256;
    public static int image = 2131428823;
    public static int popup_bg = 2131429558;
    public static int reward_coins = 2131429710;
    public static int title = 2131430076;
    public static int title_bg = 2131430080;
}
