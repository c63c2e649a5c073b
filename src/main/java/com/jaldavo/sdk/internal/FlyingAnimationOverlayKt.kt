package com.jaldavo.sdk.internal

import androidx.compose.animation.core.Animatable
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
import kotlin.math.pow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
internal fun FlyingAnimationOverlay(
    modifier: Modifier = Modifier,
    start: Offset,
    end: Offset,
    count: Int = 5,
    durationMillis: Int = 1600,
    onFinished: () -> Unit = {},
    content: @Composable (Modifier) -> Unit
) {
    // Remember control point calculation
    val control = remember(start, end) {
        // The control point sits 400 px below the start and halfway across. For start (0,0) and
        // end (200,-600), the control is (100,400) and t=0.5 gives (100,50).
        Offset((start.x + end.x) / 2f, start.y + 400f)
    }

    // Remember animatables for reuse
    val anims = remember(start, end, count) {
        // The list is created anew when start, end or count changes, so the flight replays.
        List(count) { Animatable(0f) }
    }

    // Handle animation start and finish
    LaunchedEffect(start, end, count) {
        // Run all coin animations in parallel and wait until every one has finished
        coroutineScope {
            // Coin i waits i*150 ms. With the defaults (5 coins, 1600 ms), the last coin lands at
            // 2200 ms.
            val jobs = anims.mapIndexed { index, anim ->
                launch {
                    // Stagger coins (0 → i * 150ms)
                    delay(index * 150L)

                    // Scalar flight from 0 → 1
                    anim.animateTo(
                        targetValue = 1f,
                        animationSpec = tween(
                            durationMillis = durationMillis,
                            easing = lV0.c()
                        )
                    )
                }
            }

            // Wait for every coin to land
            jobs.forEach { it.join() }
        }
        // This runs only after every job completes. If a key change cancels the effect,
        // coroutineScope throws and this call is skipped.
        onFinished()
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        anims.forEach { anim ->
            val t = anim.value

            // Skip completed animations
            if (t >= 1f) return@forEach

            val pos = quadraticBezierPoint(start, control, end, t)

            // Fade in over the first 5% of the flight
            val alpha = if (t < 0.05f) (t / 0.05f) else 1f

            // The scale rises from 0.8 to 1.1 by t=0.1, then falls back to 0.8 at t=1. For
            // example, t=0.55 gives 0.95.
            val scale = if (t < 0.1f) {
                // Bounce effect at start
                lerp(0.8f, 1.1f, t / 0.1f)
            } else {
                lerp(1.1f, 0.8f, (t - 0.1f) / 0.9f)
            }

            // The Box centers the content, so the translation offsets are measured from the Box
            // center.
            content(
                Modifier.graphicsLayer(
                    scaleX = scale,
                    scaleY = scale,
                    alpha = alpha,
                    translationX = pos.x,
                    translationY = pos.y
                )
            )

        }
    }
}

// Quadratic Bezier point for parameter t
fun quadraticBezierPoint(p0: Offset, p1: Offset, p2: Offset, t: Float): Offset {
    // t is not clamped. t=0 gives p0, t=1 gives p2, and values outside [0,1] extrapolate.
    val oneMinusT = 1 - t
    val x = oneMinusT.pow(2) * p0.x + 2 * oneMinusT * t * p1.x + t.pow(2) * p2.x
    val y = oneMinusT.pow(2) * p0.y + 2 * oneMinusT * t * p1.y + t.pow(2) * p2.y
    return Offset(x, y)
}
