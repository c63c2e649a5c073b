/*
 * Wraps the ColorSpace.Rgb constructor that takes a name, primaries, white point, OETF and EOTF
 * operators, and the minimum and maximum of the encoded range.
 */
package com.jaldavo.sdk.internal;

import android.graphics.ColorSpace;

import java.util.function.DoubleUnaryOperator;

public final class ColorSpaceFactory {
    public static ColorSpace.Rgb createRgbColorSpace(String str, float[] fArr, float[] fArr2, DoubleUnaryOperator doubleUnaryOperator, DoubleUnaryOperator doubleUnaryOperator2, float f, float f2) {
        return new ColorSpace.Rgb(str, fArr, fArr2, doubleUnaryOperator, doubleUnaryOperator2, f, f2);
    }
}
