/*
 * Maps the four corner positions of a native asset to the matching PositionData. Any other
 * position, or any throwable raised while matching, yields null, so callers cannot tell an unknown
 * position from a failure.
 */
package com.jaldavo.sdk.internal

import com.explorestack.protobuf.adcom.NativeAssetPosition
import io.bidmachine.PositionData

internal class PositionMapper {

    fun toPositionData(data: NativeAssetPosition): PositionData? =
        try {
            when (data) {
                NativeAssetPosition.ASSET_POSITION_TOP_LEFT -> PositionData.TopLeft
                NativeAssetPosition.ASSET_POSITION_TOP_RIGHT -> PositionData.TopRight
                NativeAssetPosition.ASSET_POSITION_BOTTOM_LEFT -> PositionData.BottomLeft
                NativeAssetPosition.ASSET_POSITION_BOTTOM_RIGHT -> PositionData.BottomRight
                else -> null
            }
        } catch (ignored: Throwable) {
            null
        }

}
