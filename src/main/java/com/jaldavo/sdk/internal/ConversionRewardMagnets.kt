package com.jaldavo.sdk.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ConversionRewardMagnets")
class ConversionRewardMagnets(
    val amount: Int,
    override val id: Int,
    override var itemState: ConversionRewardState,
) : ConversionReward() {

    override val type: ConversionRewardType = ConversionRewardType.MAGNETS
}
