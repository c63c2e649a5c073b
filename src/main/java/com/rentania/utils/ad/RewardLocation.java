/*
 * Enumerates the six reward locations a RewardInfo can carry.
 */
package com.rentania.utils.ad;

public enum RewardLocation {
    SERVER_REWARD,
    GAME_SCREEN_REWARD,
    DAILY_BONUS,
    COINS_POPUP,
    ENERGY_POPUP,
    PLAY_DAILY_PUZZLE
}
