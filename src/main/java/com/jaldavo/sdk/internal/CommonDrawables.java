package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class CommonDrawables {
    public static int block_header_bg_center = com.jaldavo.sdk.internal.R.drawable.block_header_bg_center;

    public static int block_header_bg_left = com.jaldavo.sdk.internal.R.drawable.block_header_bg_left;

    public static int block_header_bg_right = com.jaldavo.sdk.internal.R.drawable.block_header_bg_right;

    public static int puzzle_selector_empty_preview = com.jaldavo.sdk.internal.R.drawable.puzzle_selector_empty_preview;
}
