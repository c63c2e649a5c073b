package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids; not final, so readers always see the current value.
 */
public final class BmDrawableIds {
    public static int bm_bg_privacy_button = 2131230969;
    public static int bm_bg_privacy_divider = 2131230970;
    public static int bm_bg_privacy_divider_small = 2131230971;
    public static int bm_bg_privacy_sheet = 2131230972;
    public static int bm_bg_ripple_circle = 2131230973;
    public static int bm_ic_close = 2131230974;
}
