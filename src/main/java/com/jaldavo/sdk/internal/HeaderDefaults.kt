/*
 * Defines a 22 dp header spacing and a private 300 ms float tween.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.unit.Dp

val headerSpacing: Dp = DensityUtils.dp(22)

private val headerAnimationSpec = TokenPairFactory.tween<Float>(
    durationMillis = 300,
    easing = Easings.defaultEasing()
)
