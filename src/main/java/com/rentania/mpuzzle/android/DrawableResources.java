package com.rentania.mpuzzle.android;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class DrawableResources {
    public static int popup_btn_blue = com.rentania.mpuzzle.android.R.layout.popup_btn_blue;

    public static int popup_btn_green = com.rentania.mpuzzle.android.R.layout.popup_btn_green;

    public static int popup_btn_red = com.rentania.mpuzzle.android.R.layout.popup_btn_red;
}
