package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class RewardDrawableIds {
    public static int coin_border = com.jaldavo.sdk.internal.R.drawable.coin_border;

    public static int magnet_border = com.jaldavo.sdk.internal.R.drawable.magnet_border;

    public static int reward_box_blue = com.jaldavo.sdk.internal.R.drawable.reward_box_blue;

    public static int reward_box_white = com.jaldavo.sdk.internal.R.drawable.reward_box_white;
}
