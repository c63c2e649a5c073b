/*
 * Sealed, serializable base for conversion rewards; each subclass supplies a type id, a
 * ConversionRewardType and a mutable LockState.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.Serializable
import app.offers.conversion.ConversionRewardType

@Serializable
sealed class ConversionReward {
    abstract val typeId: Int
    abstract var rewardData: LockState
    abstract val type: ConversionRewardType
}
