/*
 * Serializable holder of five RewardValue amounts, where seasonPoints defaults to RewardValue(0)
 * when omitted.
 */
package com.rentania.mpuzzle.android

import com.rentania.mpuzzle.android.user.RewardValue
import java.io.Serializable

data class BrineTix(
    val coins: RewardValue,
    val exp: RewardValue,
    val collectEventPoints: RewardValue,
    val tournamentPoints: RewardValue,
    val seasonPoints: RewardValue  = RewardValue(0)
): Serializable
