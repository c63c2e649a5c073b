/*
 * A serializable coin reward with the polymorphic serial name ConversionRewardCoins and a type
 * that is always COINS, holding the coin amount.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.offers.conversion.ConversionRewardType

@Serializable
@SerialName("ConversionRewardCoins")
class ConversionRewardCoins(
    val amount: Int,
    override val typeId: Int,
    override var rewardData: LockState
) : ConversionReward() {

    override val type: ConversionRewardType = ConversionRewardType.COINS
}
