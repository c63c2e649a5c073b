/*
 * Holds a gradient's type, direction and color ints.
 */
package com.jaldavo.sdk.internal

class GradientParams(
    val type: GradientType,
    val direction: GradientDirection,
    val colors: List<Int>,
)
