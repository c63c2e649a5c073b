/*
 * Animates count copies of caller-supplied content along a quadratic Bézier curve from startOffset
 * to endOffset, each copy starting 150 ms after the previous one. One Animatable per copy drives
 * its progress t from 0 to 1. On every frame the composable reads each value to set position,
 * fade-in and scale, and stops drawing a copy once its t reaches 1. onFinished runs once all
 * copies finish. Changing the offsets or count recreates the animatables and restarts the run.
 */
package com.evrito.feature.britevel.presentation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.util.lerp
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.pow

@Composable
fun FlyingAnimationOverlay(
    modifier: Modifier = Modifier,
    startOffset: Offset,
    endOffset: Offset,
    count: Int = 5,
    durationMillis: Int = 1600,
    onFinished: () -> Unit = { },
    content: @Composable (modifier: Modifier) -> Unit,
) {
    // Control point halfway between start and end, 400px below the start
    val randomControlPoints = remember(startOffset, endOffset) {
        Offset(
            x = (startOffset.x + endOffset.x) / 2f,
            y = startOffset.y + 400f
        )
    }

    // Keyed like the effect, so new offsets or a new count give fresh animatables starting at 0.
    val animatables = remember(startOffset, endOffset, count) { List(count) { Animatable(0f) } }

    LaunchedEffect(startOffset, endOffset, count) {
        coroutineScope {
            val jobs = animatables.mapIndexed { index, anim ->
                launch {
                    // With the default count of 5, the last copy starts at 600 ms, so a run lasts
                    // about 2200 ms.
                    delay(index * 150L)
                    anim.animateTo(
                        targetValue = 1f,
                        animationSpec = tween(
                            durationMillis = durationMillis,
                            easing = FastOutSlowInEasing
                        )
                    )
                }
            }
            // Joining every job keeps onFinished from firing until the last copy lands; if the
            // effect is cancelled, onFinished is skipped.
            jobs.forEach { it.join() }
        }
        onFinished()
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        animatables.forEach { anim ->
            val t = anim.value
            if (t < 1f) {
                val position = quadraticBezier(
                    p0 = startOffset,
                    p1 = randomControlPoints,
                    p2 = endOffset,
                    t = t
                )

                // Fades in over the first 5% of progress; for example, t 0.025 gives alpha 0.5.
                val alpha = if (t < 0.05f) t / 0.05f else 1f
                // Grows from 0.8 to 1.1 over the first 10%, then shrinks back to 0.8 at t 1; for
                // example, t 0.55 gives 0.95.
                val scale = if (t < 0.1f) lerp(0.8f, 1.1f, t / 0.1f) else lerp(
                    1.1f,
                    0.8f,
                    (t - 0.1f) / 0.9f
                )

                content(
                    Modifier
                        .graphicsLayer(
                            scaleX = scale,
                            scaleY = scale,
                            alpha = alpha,
                            translationX = position.x,
                            translationY = position.y
                        )
                )
            }
        }
    }
}

/**
 * For example, t 0.5 weights p0, p1 and p2 by 0.25, 0.5 and 0.25.
 */
fun quadraticBezier(
    p0: Offset,
    p1: Offset,
    p2: Offset,
    t: Float
): Offset {
    val oneMinusT = 1 - t
    val x = (oneMinusT.pow(2) * p0.x) + (2 * oneMinusT * t * p1.x) + (t
        .pow(2) * p2.x)
    val y = (oneMinusT.pow(2) * p0.y) + (2 * oneMinusT * t * p1.y) + (t
        .pow(2) * p2.y)
    return Offset(x, y)
}
