/*
 * Lists the two kinds of daily bonus reward: coins and magnets.
 */
package com.evrito.feature.dailybonus.data

enum class BonusRewardType {
    COINS,
    MAGNETS,
}
