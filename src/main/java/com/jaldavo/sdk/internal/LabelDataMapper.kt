/*
 * Turns a native ad label asset into LabelData by mapping its position, running its content bytes
 * through base64Decoded and decoding a bitmap; null when either step yields nothing.
 */
package com.jaldavo.sdk.internal

import android.graphics.BitmapFactory
import com.explorestack.protobuf.adcom.Ad
import io.bidmachine.LabelData
import io.bidmachine.PositionData

internal class LabelDataMapper(
    private val positionDataMapper: PositionMapper,
) {

    fun toLabelData(data: Ad.Display.Native.Asset.LabelAsset): LabelData? {
        return try {
            val position: PositionData = positionDataMapper.toPositionData(data.pos) ?: return null
            val binaryData = data.content.toByteArray().base64Decoded() ?: return null
            // BitmapFactory returns null for undecodable bytes, so the image can be null here; any
            // throw ends in null.
            val image = BitmapFactory.decodeByteArray(binaryData, 0, binaryData.size)
            LabelData(data.w, data.h, image, position)
        } catch (e: Throwable) {
            null
        }
    }
}
