/*
 * Full-screen ad request parameters whose placement check is handed entirely to
 * PlacementMapper.toResult, which may return null.
 */
package com.jaldavo.sdk.internal

import com.explorestack.protobuf.adcom.Placement
import io.bidmachine.AdPlacementConfig
import io.bidmachine.FullScreenAdRequestParameters

internal class PlacementAdRequestParameters(
    adPlacementConfig: AdPlacementConfig
) : FullScreenAdRequestParameters(adPlacementConfig) {
    override fun checkPlacement(placement: Placement): PlacementResult? {
        return PlacementMapper.toResult(placement)
    }
}
