/*
 * Enumerates the four kinds of reward a RewardInfo can carry.
 */
package com.rentania.utils.ad;

public enum  RewardType {
    COINS,
    ENERGY,
    PLAY,
    PACK
}
