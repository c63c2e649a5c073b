package com.rentania.mpuzzle.android;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class DrawableRes {
    public static int puzzle_selector_empty_preview = com.rentania.mpuzzle.android.R.drawable.puzzle_selector_empty_preview;
}
