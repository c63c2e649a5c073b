/*
 * Exposes six drawable ids from R.drawable as static int fields under the same names; they are not
 * final, so any assignment changes them for every reader.
 */
package com.jaldavo.sdk.internal;

public final class BmDrawableIds {
    public static int bm_bg_privacy_button = R.drawable.bm_bg_privacy_button;
    public static int bm_bg_privacy_divider = R.drawable.bm_bg_privacy_divider;
    public static int bm_bg_privacy_divider_small = R.drawable.bm_bg_privacy_divider_small;
    public static int bm_bg_privacy_sheet = R.drawable.bm_bg_privacy_sheet;
    public static int bm_bg_ripple_circle = R.drawable.bm_bg_ripple_circle;
    public static int bm_ic_close = R.drawable.bm_ic_close;
}
