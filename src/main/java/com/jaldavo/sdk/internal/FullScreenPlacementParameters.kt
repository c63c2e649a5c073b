/*
 * Full-screen ad request parameters whose placement check is handed entirely to PlacementMapper,
 * returning whatever result, possibly null, it maps from the placement.
 */
package com.jaldavo.sdk.internal

import com.explorestack.protobuf.adcom.Placement
import io.bidmachine.AdPlacementConfig
import io.bidmachine.FullScreenAdRequestParameters

class FullScreenPlacementParameters(adPlacementConfig: AdPlacementConfig) :
    FullScreenAdRequestParameters(adPlacementConfig) {
    override fun checkPlacement(placement: Placement): PlacementResult? {
        return PlacementMapper.map(placement)
    }
}
