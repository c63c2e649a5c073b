package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class TopBarDrawables {
    public static int top_bar_fb_avatar_default = com.jaldavo.sdk.internal.R.drawable.top_bar_fb_avatar_default;
}
