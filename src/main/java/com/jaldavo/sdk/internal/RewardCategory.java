/*
 * Lists the seven reward category values, from COINS to MAGNETS.
 */
package com.jaldavo.sdk.internal;

public enum RewardCategory {
    COINS,
    PLAY,
    PACK,
    COLLECT_EVENT_BOOST,
    BONUS_CARD,
    MISSIONS,
    MAGNETS
}
