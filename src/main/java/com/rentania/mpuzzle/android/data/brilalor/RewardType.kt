/*
 * Kinds of item an ItemReward can grant: coins or magnets.
 */
package com.rentania.mpuzzle.android.data.brilalor

enum class RewardType {COINS, MAGNETS}
