package app.offers.conversion

import com.evrito.feature.offerssystem.presentation.conversionnew.RewardState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoded under this serial name. Type is a var, so it can be changed to something other than
 * COINS.
 */
@Serializable
@SerialName("ConversionRewardCoins")
class ConversionRewardCoins(
    val amount: Int,
    override val id: Int,
    override var itemState: RewardState
) : ConversionReward() {
    // Optional in serialized form; written only when it differs from the default
    override var type: ConversionRewardType = ConversionRewardType.COINS
}
