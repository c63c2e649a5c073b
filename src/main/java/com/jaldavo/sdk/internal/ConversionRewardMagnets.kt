/*
 * A serializable magnets conversion reward, registered under the serial name
 * ConversionRewardMagnets, with an amount, a type id, mutable reward data and a type fixed to
 * MAGNETS.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.offers.conversion.ConversionRewardType

@Serializable
@SerialName("ConversionRewardMagnets")
class ConversionRewardMagnets(
    val amount: Int,
    override val typeId: Int,
    override var rewardData: LockState,
) : ConversionReward() {

    override val type: ConversionRewardType = ConversionRewardType.MAGNETS
}
