/*
 * Translates each internal placement type to the public AdUnit placement type of the same name,
 * one to one.
 */
package io.oblatec.internal.ui

import io.oblatec.sdk.AdUnit
import io.oblatec.sdk.internal.data.domain.InternalPlacementType

internal object PlacementMapper {
    fun map(placementType: InternalPlacementType): AdUnit.PlacementType {
        // The when expression has no else branch, so adding an internal type without a case here
        // fails to compile.
        return when (placementType) {
            InternalPlacementType.AudioBannerAd -> AdUnit.PlacementType.AudioBannerAd
            InternalPlacementType.RewardedAudioBannerAd -> AdUnit.PlacementType.RewardedAudioBannerAd
            InternalPlacementType.AudioIconAd -> AdUnit.PlacementType.AudioIconAd
            InternalPlacementType.RewardedAudioIconAd -> AdUnit.PlacementType.RewardedAudioIconAd
        }
    }
}
