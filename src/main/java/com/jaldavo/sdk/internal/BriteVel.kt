package com.jaldavo.sdk.internal

import java.io.Serializable
import com.evrito.feature.dailybonus.data.BonusRewardType

/**
 * For instances to serialize, BonusRewardType must also be serializable.
 */
data class BriteVel(val type: BonusRewardType, val value: Int) : Serializable
