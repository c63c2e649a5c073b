/*
 * Pairs a stroke width in pixels with a stroke colour value.
 */
package com.jaldavo.sdk.internal

class StrokeStyle(
    val strokeWidthPx: Int,
    val strokeColor: Int
)
