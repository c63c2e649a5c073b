package com.rentania.mpuzzle.android;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class AppDrawables {
    public static int top_panel_bg = com.rentania.mpuzzle.android.R.drawable.top_panel_bg;

    public static int top_panel_bg_shop = com.rentania.mpuzzle.android.R.drawable.top_panel_bg_shop;
}
