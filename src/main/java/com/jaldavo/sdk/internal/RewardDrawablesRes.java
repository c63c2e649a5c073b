package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class RewardDrawablesRes {
    public static int reward_box_white = com.jaldavo.sdk.internal.R.drawable.reward_box_white;

    public static int reward_chest_gold = com.jaldavo.sdk.internal.R.drawable.reward_chest_gold;

    public static int reward_chest_green = com.jaldavo.sdk.internal.R.drawable.reward_chest_green;
}
