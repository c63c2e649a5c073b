package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class ImageResources {
    public static int personal_rewards_coins = com.jaldavo.sdk.internal.R.drawable.personal_rewards_coins;

    public static int personal_rewards_magnets = com.jaldavo.sdk.internal.R.drawable.personal_rewards_magnets;

    public static int personal_rewards_subscription = com.jaldavo.sdk.internal.R.drawable.personal_rewards_subscription;
}
