package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class AppDrawables {
    public static int main_bg = com.jaldavo.sdk.internal.R.drawable.main_bg;

    public static int rounded_12_bg = com.jaldavo.sdk.internal.R.drawable.rounded_12_bg;

    public static int top_bar_fb_avatar_default = com.jaldavo.sdk.internal.R.drawable.top_bar_fb_avatar_default;
}
