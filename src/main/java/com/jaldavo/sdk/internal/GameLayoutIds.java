package com.jaldavo.sdk.internal;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class GameLayoutIds {
    public static int game_reward_explosion = com.jaldavo.sdk.internal.R.layout.game_reward_explosion;
}
