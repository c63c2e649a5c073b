/*
 * Turns a ColorSpaceId into an Android ColorSpace. Known ColorSpaces constants map straight to
 * Android's named spaces. Any other id goes to a fallback chain: on API 34 and up ColorSpaceMapper
 * is tried first. If that yields null, an RgbColorSpace is rebuilt as a custom ColorSpace.Rgb from
 * its primaries, white point and transfer data. Anything else becomes sRGB.
 */
package com.jaldavo.sdk.internal

import android.graphics.ColorSpace
import android.os.Build
import java.util.function.DoubleUnaryOperator

/**
 * Utility to convert ColorSpaceId -> Android graphics ColorSpace.
 */
internal object ColorSpaceConverter {

    @JvmStatic
    fun ColorSpaceId.toColorSpace(): ColorSpace = when (this) {
        ColorSpaces.Srgb -> ColorSpace.get(ColorSpace.Named.SRGB)
        ColorSpaces.Aces -> ColorSpace.get(ColorSpace.Named.ACES)
        ColorSpaces.Acescg -> ColorSpace.get(ColorSpace.Named.ACESCG)
        ColorSpaces.AdobeRgb -> ColorSpace.get(ColorSpace.Named.ADOBE_RGB)
        ColorSpaces.Bt2020 -> ColorSpace.get(ColorSpace.Named.BT2020)
        ColorSpaces.Bt709 -> ColorSpace.get(ColorSpace.Named.BT709)
        ColorSpaces.CieLab -> ColorSpace.get(ColorSpace.Named.CIE_LAB)
        ColorSpaces.CieXyz -> ColorSpace.get(ColorSpace.Named.CIE_XYZ)
        ColorSpaces.DciP3 -> ColorSpace.get(ColorSpace.Named.DCI_P3)
        ColorSpaces.DisplayP3 -> ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
        ColorSpaces.ExtendedSrgb -> ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB)
        ColorSpaces.LinearExtendedSrgb -> ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
        ColorSpaces.LinearSrgb -> ColorSpace.get(ColorSpace.Named.LINEAR_SRGB)
        ColorSpaces.Ntsc1953 -> ColorSpace.get(ColorSpace.Named.NTSC_1953)
        ColorSpaces.ProPhotoRgb -> ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB)
        ColorSpaces.SmpteC -> ColorSpace.get(ColorSpace.Named.SMPTE_C)

        else -> {
            // UPSIDE_DOWN_CAKE is API 34; ColorSpaceMapper is consulted only there, and its null
            // result falls through to the same rules as older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ColorSpaceMapper.toAndroidColorSpace(this) ?: when (this) {
                    is RgbColorSpace -> buildAndroidRgbColorSpace(this)
                    else -> ColorSpace.get(ColorSpace.Named.SRGB)
                }
            } else {
                // Below API 34 the mapper is skipped, so unknown non-RGB spaces always become
                // sRGB.
                when (this) {
                    is RgbColorSpace -> buildAndroidRgbColorSpace(this)
                    else -> ColorSpace.get(ColorSpace.Named.SRGB)
                }
            }
        }
    }
    private fun buildAndroidRgbColorSpace(cs: RgbColorSpace): ColorSpace {
        // The white point goes to both ColorSpace.Rgb constructors below as a float array.
        val white = cs.whitePoint.toFloatArray()

        // Transfer params, when the color space defines them
        val transferParams: ColorSpace.Rgb.TransferParameters? =
            cs.transferParameters?.let {
                // The seven coefficients are passed in a..g order, matching the TransferParameters
                // constructor.
                ColorSpace.Rgb.TransferParameters(it.a(), it.b(), it.c(), it.d(), it.e(), it.f(), it.g())
            }

        // Without parameters, the space's own oetf/eotf become the curves, and component 0's min
        // and max set the value range for all components.
        return if (transferParams != null) {
            // Prefer the TransferParameters overload
            ColorSpace.Rgb(cs.name, cs.primaries, white, transferParams)
        } else {
            // Fall back to explicit curves
            ColorSpace.Rgb(
                cs.name,
                cs.primaries,
                white,
                // transfer fn
                DoubleUnaryOperator { v -> cs.oetf(v.toDouble()) },
                // inverse
                DoubleUnaryOperator { v -> cs.eotf(v.toDouble()) },
                cs.getMinValue(0),
                cs.getMaxValue(0),
            )
        }
    }
}
