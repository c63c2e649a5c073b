/*
 * Serializable value holding whether this is the first reward round and an optional bonus reward.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixData

data class BrineTixState(
    val isFirstRewardRound: Boolean,
    val bonusReward: BrineTixData?
) : Serializable
