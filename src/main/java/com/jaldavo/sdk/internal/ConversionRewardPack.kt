/*
 * Describes a pack reward that serializes under the name ConversionRewardPack. It carries
 * identifiers, an optional price, a puzzle count that defaults to zero, and a lock state that can
 * be replaced.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.offers.conversion.ConversionRewardType

@Serializable
@SerialName("ConversionRewardPack")
internal class ConversionRewardPack(val packId: String, val sku: String,
                                    var price: String?, val puzzlesCount: Int=0, override val typeId: Int,
                                    private var itemState: LockState
) : ConversionReward() {
    override val type: ConversionRewardType = ConversionRewardType.PACK

    /**
     * Reads and writes go straight to itemState.
     */
    override var rewardData: LockState
        get() = itemState
        set(value) {
            itemState = value
        }
}
