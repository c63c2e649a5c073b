/*
 * Sealed serializable base for conversion rewards; subclasses are encoded under their own serial
 * names and carry mutable state.
 */
package app.offers.conversion

import com.evrito.feature.offerssystem.presentation.conversionnew.RewardState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ConversionReward")
sealed class ConversionReward {
    abstract var itemState: RewardState
    abstract var type: ConversionRewardType
    abstract val id: Int
}
