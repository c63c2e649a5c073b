package app.offers.conversion

import com.evrito.feature.offerssystem.presentation.conversionnew.ConversionRewardState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ConversionReward")
sealed class ConversionReward {
    abstract var itemState: ConversionRewardState
    abstract var type: ConversionRewardType
    abstract val id: Int
}
