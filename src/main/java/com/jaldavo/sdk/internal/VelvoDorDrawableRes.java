package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class VelvoDorDrawableRes {
    public static int pack_as_gift_share_image_text_shadow = com.jaldavo.sdk.internal.R.drawable.pack_as_gift_share_image_text_shadow;
}
