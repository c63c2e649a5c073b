/*
 * Tween specs plus an Animatable extension that moves to a target. The extension animates with an
 * enter indicator resolved from the destination marker, or else with an exit indicator from the
 * source marker. It snaps directly to the target when no indicator results.
 */
package com.jaldavo.sdk.internal

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing

internal val fastSpring: TweenSpec<DensityUtils> = TweenSpec(120, easing = DefaultEasing)
internal val defaultSpring: TweenSpec<DensityUtils> =
    TweenSpec(150, easing = CubicBezierEasing(0.4f, 0.0f, 0.6f, 1.0f))

internal suspend fun Animatable<DensityUtils, *>.animateTo(
    target: Float,
    from: Marker14?,
    to: Marker14?,
) {
    val indicator = when {
        to != null -> InteractionIndicatorResolver.resolveEnterIndicator(to)
        from != null -> InteractionIndicatorResolver.resolveExitIndicator(from)
        else -> null
    }
    if (indicator != null) {
        animateTo(DensityUtils(target), indicator)
    } else {
        snapTo(DensityUtils(target))
    }
}

internal val easeSpring: TweenSpec<DensityUtils> =
    TweenSpec(120, easing = CubicBezierEasing(0.4f, 0.0f, 0.6f, 1.0f))
