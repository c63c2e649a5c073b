/*
 * Builds a ColorSpace.Rgb from a name, primaries, white point and transfer parameters, which
 * requires API 26 or later.
 */
package com.jaldavo.sdk.internal;

import android.graphics.ColorSpace;

public final class RgbColorSpaceFactory {

    public static ColorSpace.Rgb createRgbColorSpace(String name, float[] primaries, float[] whitePoint, ColorSpace.Rgb.TransferParameters transferParameters) {
        // The platform constructor throws IllegalArgumentException if primaries is not 6 or 9
        // floats or whitePoint is not 2 or 3.
        return new ColorSpace.Rgb(name, primaries, whitePoint, transferParameters);
    }
}
