/*
 * A serializable pack reward, identified by pack id and SKU, whose price and puzzle count can
 * change after creation.
 */
package app.offers.conversion

import com.evrito.feature.offerssystem.presentation.conversionnew.RewardState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ConversionRewardPack")
class ConversionRewardPack(
	val packId: String,
	val sku: String,
	var price: String?,
	var puzzlesCount: Int = 0,
	override val id: Int,
	override var itemState: RewardState
) : ConversionReward() {
	/**
	 * The type defaults to PACK and is not set through the constructor.
	 */
	override var type: ConversionRewardType = ConversionRewardType.PACK
}
