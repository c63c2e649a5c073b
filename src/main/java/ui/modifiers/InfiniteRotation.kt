/*
 * Spins content continuously around the z-axis. An infinite transition animates a float from 0 to
 * 360 linearly over duration milliseconds and restarts each cycle, and the graphics layer uses
 * that value as rotationZ.
 */
package ui.modifiers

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

fun Modifier.infiniteRotation(duration: Int = 5000) = composed {
    val rotation = rememberInfiniteTransition(label = "infiniteRotation").animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(duration, delayMillis = 0, easing = LinearEasing)),
        label = "rotation",
    )
    this.graphicsLayer {
        applyRotationZ(rotation)
    }
}

/**
 * Reading rotation.value inside the graphicsLayer block, not during composition, updates only the
 * layer each frame without recomposing.
 */
private fun GraphicsLayerScope.applyRotationZ(rotation: State<Float>) {
    rotationZ = rotation.value
}
