package com.jaldavo.sdk.internal;

/**
 * Raw resource ids (sounds). The fields are not final: each is read at run time from R.
 */
public final class DrawableIds5 {
    public static int next_puzzle_action = com.jaldavo.sdk.internal.R.raw.next_puzzle_action;

    public static int next_puzzle_card_fly = com.jaldavo.sdk.internal.R.raw.next_puzzle_card_fly;

    public static int next_puzzle_wood_card_fly_0 = com.jaldavo.sdk.internal.R.raw.next_puzzle_wood_card_fly_0;

    public static int next_puzzle_wood_card_fly_1 = com.jaldavo.sdk.internal.R.raw.next_puzzle_wood_card_fly_1;

    public static int next_puzzle_wood_card_fly_2 = com.jaldavo.sdk.internal.R.raw.next_puzzle_wood_card_fly_2;
}
