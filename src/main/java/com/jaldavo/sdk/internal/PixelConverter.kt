/*
 * Declares one conversion of a float value into a float pixel amount.
 */
package com.jaldavo.sdk.internal

internal interface PixelConverter {
  fun toPixels(pixels: Float): Float
}
