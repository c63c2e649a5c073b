/*
 * Holds one shared spring spec for ColorValue with stiffness 400.
 */
package com.jaldavo.sdk.internal

object SpringSpecProvider {
    @JvmStatic
    val SPEC: TokenPair<ColorValue> = TokenPairFactory.spring(
        stiffness = 400f,
        visibilityThreshold = ColorValue.visibilityThreshold
    )
}
