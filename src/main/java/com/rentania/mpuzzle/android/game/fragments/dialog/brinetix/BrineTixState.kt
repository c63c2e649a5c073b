package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

import java.io.Serializable

/**
 * Java-serialized, so non-null bonusReward and brilaLor values must be Serializable too. Null
 * means that feature is absent.
 */
data class BrineTixState(
        val isFirstRewardRound: Boolean,
        val bonusReward: BrineTixData?,
        val brilaLor: BrilaLorState?
) : Serializable
