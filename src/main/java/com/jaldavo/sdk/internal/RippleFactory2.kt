/*
 * Provides ripple indication factories, reusing one shared bounded and one shared unbounded
 * instance when neither radius nor color is set.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.graphics.Color

val defaultRippleConfigState = createCompositionLocal {
   createDefaultRippleConfig()
}

private fun createDefaultRippleConfig() = RippleConfig()

private val boundedRipple = RippleIndicationFactory(
   bounded = true,
   radius = DensityUtils.Unspecified,
   color = Color.Unspecified
)

private val unboundedRipple = RippleIndicationFactory(
   bounded = false,
   radius = DensityUtils.Unspecified,
   color = Color.Unspecified
)

fun create(
   bounded: Boolean = true,
   radius: DensityUtils = DensityUtils.Unspecified,
   color: Color = Color.Unspecified
): IndicationFactory {
   // Only the all-default case reuses a cached factory: create(bounded = false) returns
   // unboundedRipple, while any set radius or color builds a new factory.
   return if (radius == DensityUtils.Unspecified && color == Color.Unspecified) {
      if (bounded) boundedRipple else unboundedRipple
   } else {
      RippleIndicationFactory(bounded, radius, color)
   }
}
