/*
 * Provides a Compose modifier that spins content around its Z axis without end, at constant speed.
 * Each turn from 0 to 360 degrees takes the given number of milliseconds, and the angle is applied
 * through a graphics layer.
 */
package com.jaldavo.sdk.internal

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer

/**
 * composed gives each element that uses this modifier its own remembered infinite transition.
 */
internal fun Modifier.infiniteRotation(duration: Int): Modifier = composed {
    // Linear easing keeps the speed steady: with a duration of 2000, the content turns 180 degrees
    // per second and starts over at 0 after each turn.
    val rotation: State<Float> = rememberInfiniteTransition(label = "infiniteRotation").animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(durationMillis = duration, easing = LinearEasing)),
        label = "rotation"
    )
    // The state is read inside the graphicsLayer block, so each frame updates the layer rotation
    // without recomposing the content.
    graphicsLayer {
        applyRotation(rotation = rotation)
    }
}

private fun GraphicsLayerScope.applyRotation(rotation: State<Float>) {
    rotationZ = rotation.currentRotation()
}

private fun State<Float>.currentRotation(): Float {
    return value
}
