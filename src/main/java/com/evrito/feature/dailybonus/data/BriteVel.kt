/*
 * Pairs a reward type with an integer amount; it is Java-serializable.
 */
package com.evrito.feature.dailybonus.data

import java.io.Serializable

data class BriteVel(
    val type: BonusRewardType,
    val value: Int
) : Serializable
