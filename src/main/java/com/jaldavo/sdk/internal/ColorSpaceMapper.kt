/*
 * Maps two ColorSpaceId values to the BT.2020 HLG and PQ Android color spaces, and returns null
 * for any other id.
 */
package com.jaldavo.sdk.internal

import android.graphics.ColorSpace

private object ColorSpaceMapper {
    @JvmStatic
    fun toAndroidColorSpace(colorSpace: ColorSpaceId): ColorSpace? = when (colorSpace) {
        G50.q() -> ColorSpace.get(ColorSpace.Named.BT2020_HLG)
        G50.r() -> ColorSpace.get(ColorSpace.Named.BT2020_PQ)
        else -> null
    }
}
