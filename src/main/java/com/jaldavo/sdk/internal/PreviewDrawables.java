package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class PreviewDrawables {
    public static int puzzle_selector_empty_preview = com.jaldavo.sdk.internal.R.drawable.puzzle_selector_empty_preview;
}
