package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class BadgeDrawableRes {
    public static int coins_badge_yellow = com.jaldavo.sdk.internal.R.drawable.coins_badge_yellow;
}
