/*
 * Draws a looping tutorial hint in Compose: a hand image slides onto a target point, presses,
 * slides back, and three ring pulses expand at the target. One coroutine loop in the main
 * composable resets a shared 0..1 progress value, animates it over 1250 ms, then waits intervalMs.
 * Child coroutines bump integer trigger states at fixed delays, and each new value restarts a
 * LaunchedEffect in TutorialHandImage or TutorialRing, which play their own short animations. Hand
 * position, alpha, rotation and scale are recomputed every frame from progress through
 * piecewise-linear keyframe helpers that clamp their fraction.
 */
package com.jaldavo.sdk.internal

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Composable
internal fun TutorialMovableClickHandOverlay(
    targetOffset: Offset,
    modifier: Modifier = Modifier,
    tapOffsetY: Dp = 0.dp,
    intervalMs: Long = 2000L,
    visible: Boolean = true,
    onHandClickAction: () -> Unit
) {
    // visibility gate
    if (!visible) return

    val density = LocalDensity.current
    val handOffsetX = dimensionResource(R.dimen.tutorial_movable_hand_offset_x)
    val handOffsetY = dimensionResource(R.dimen.tutorial_movable_hand_offset_y)
    val handOffsetXPx = with(density) { handOffsetX.toPx() }
    val handOffsetYPx = with(density) { handOffsetY.toPx() }
    val tapOffsetYPx = with(density) { tapOffsetY.toPx() }

    // Triggers are counters rather than booleans, so each increment is a new LaunchedEffect key
    // for the child composables, and 0 means the animation has not fired yet.
    val progress = remember { Animatable(0f) }
    var playHandClickTrigger by remember { mutableIntStateOf(0) }
    var ring1Trigger by remember { mutableIntStateOf(0) }
    var ring2Trigger by remember { mutableIntStateOf(0) }
    var ring3Trigger by remember { mutableIntStateOf(0) }

    // The hand starts shifted away from the target and moves onto it (lifted by tapOffsetY).
    val startX = targetOffset.x + handOffsetXPx
    val startY = targetOffset.y + handOffsetYPx
    val endX = targetOffset.x
    val endY = targetOffset.y - tapOffsetYPx

    // A change to any key cancels the running loop together with its launched children and starts
    // a fresh cycle.
    LaunchedEffect(visible, targetOffset, intervalMs, tapOffsetYPx) {
        if (!visible) return@LaunchedEffect
        while (isActive) {
            progress.snapTo(0f)
            // These launches run alongside animateTo. At linear 1250 ms the hand arrives at 0.4664
            // (about 583 ms), so the press at 600 ms lands just after arrival.
            launch {
                delay(600L)
                playHandClickTrigger++
                delay(120L)
            }
            launch {
                // At 620 ms progress is about 0.5, inside the hold phase that lasts until about
                // 916 ms. The callback and the three rings fire once per cycle, with the last ring
                // at 820 ms.
                delay(620L)
                onHandClickAction()
                // Rings are spaced 100ms apart after the hand press.
                ring1Trigger++
                delay(100L)
                ring2Trigger++
                delay(100L)
                ring3Trigger++
            }
            // animateTo suspends until progress reaches 1, so one cycle takes 1250 ms plus
            // intervalMs, which is 3250 ms with the default.
            progress.animateTo(
                targetValue = 1f,
                animationSpec = tween(durationMillis = 1250, easing = LinearEasing)
            )
            delay(intervalMs)
        }
    }

    // Keyframes: move in until 0.4664, hold until 0.7328, then return.
    val p = progress.value
    // Uses the same 0.4664 and 0.7328 breakpoints as the alpha keyframes, so the hand fades in
    // while moving in and fades out while moving back.
    val handX = moveAndReturn(p, startX, endX, 0.4664f, 0.7328f)
    val handY = moveAndReturn(p, startY, endY, 0.4664f, 0.7328f)
    val handAlpha = interpolateKeyframes(
        progress = p,
        points = listOf(
            0f to 0f,
            0.4664f to 1f,
            0.7328f to 1f,
            1f to 0f,
        )
    )
    // The hand is tilted 10 degrees on approach, straightens to 0 during the hold, and tilts back
    // on return.
    val handRotation = interpolateKeyframes(
        progress = p,
        points = listOf(
            0f to 10f,
            0.4664f to 10f,
            0.7328f to 0f,
            1f to 10f,
        )
    )
    // This scale sits in an outer graphicsLayer, and TutorialHandImage adds its own press scale in
    // an inner layer, so the two multiply.
    val handScale = interpolateKeyframes(
        progress = p,
        points = listOf(
            0f to 1f,
            0.4664f to 1f,
            0.7328f to 0.95f,
            1f to 1f,
        )
    )

    Box(modifier = modifier.fillMaxSize()) {
        // Rings are emitted before the hand, so the hand draws on top of them.
        TutorialRing(ring1Trigger, targetOffset, Modifier)
        TutorialRing(ring2Trigger, targetOffset, Modifier)
        TutorialRing(ring3Trigger, targetOffset, Modifier)
        TutorialHandImage(
            R.drawable.rate_it_hand,
            playHandClickTrigger,
            Modifier
                .size(dimensionResource(R.dimen.tutorial_hand_size))
                .offset { IntOffset(handX.roundToInt(), handY.roundToInt()) }
                .graphicsLayer {
                    alpha = handAlpha
                    rotationZ = handRotation
                    scaleX = handScale
                    scaleY = handScale
                }
        )
    }
}

// The hand picture. Each new trigger value (the hand's press) plays a short shrink and back.
@Composable
private fun TutorialHandImage(
    drawableRes: Int,
    trigger: Int,
    modifier: Modifier = Modifier
) {
    val press = remember { Animatable(1f) }
    LaunchedEffect(trigger) {
        // Skipping 0 keeps the press from playing on first composition.
        if (trigger == 0) return@LaunchedEffect
        press.animateTo(0.9f, tween(durationMillis = 60))
        // The press shrinks to 0.9 and back in 60 ms each way.
        press.animateTo(1f, tween(durationMillis = 60))
    }
    Image(
        painter = painterResource(id = drawableRes),
        contentDescription = null,
        modifier = modifier.graphicsLayer {
            scaleX = press.value
            scaleY = press.value
        }
    )
}

@Composable
private fun TutorialRing(
    trigger: Int,
    targetOffset: Offset,
    modifier: Modifier = Modifier,
    size: Dp = 56.dp
) {
    val ringMaxScale = 1.2f

    val progress = remember { Animatable(0f) }
    var isVisible by remember { mutableStateOf(false) }

    // Pulse animation: grow from 0.3 to max scale while fading in then out
    LaunchedEffect(trigger) {
        // Each new trigger snaps progress back to 0, so a pulse that is still running restarts
        // from the beginning.
        if (trigger == 0) return@LaunchedEffect
        isVisible = true
        progress.snapTo(0f)
        progress.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = 900, easing = LinearEasing)
        )
        isVisible = false
    }

    // This returns after the LaunchedEffect was registered, so the effect keeps running while
    // nothing is drawn.
    if (!isVisible) return

    val p = progress.value
    val scale = lerpClamped(0.3f, ringMaxScale, p)
    // Alpha rises to 1 in the first 100 of the 900 ms, then fades linearly. At p = 0.5 the
    // fraction is (0.5 - 0.111) / 0.889 ≈ 0.44, which gives alpha ≈ 0.56.
    val ringAlpha = interpolateKeyframes(
        progress = p,
        points = listOf(
            0f to 0.0f,
            (100f / 900f) to 1.0f,
            1f to 0.0f,
        )
    )

    val ringSize = dimensionResource(R.dimen.tutorial_movable_hand_ring_size)
    // Half the ring size, used to center the ring on the target offset.
    val ringHalfPx = with(LocalDensity.current) { ringSize.toPx() } / 2f

    val ringPainter = painterResource(id = R.drawable.click_ring)
    val ringModifier = modifier
        .size(ringSize)
        .offset {
            // Subtracting half the ring size places the ring's center on targetOffset.
            IntOffset(
                (targetOffset.x - ringHalfPx).roundToInt(),
                (targetOffset.y - ringHalfPx).roundToInt()
            )
        }
        .size(size)
        .graphicsLayer {
            scaleX = scale
            scaleY = scale
            alpha = ringAlpha
        }
    Image(painter = ringPainter, contentDescription = null, modifier = ringModifier)
}

/**
 * Moves from start to target until moveEnd, holds the target until holdEnd, then returns. With
 * breakpoints 0.4664 and 0.7328, progress 0.8664 gives a fraction of 0.1336 / 0.2672 = 0.5, the
 * halfway point back. moveEnd must be above 0 and holdEnd below 1, or the divisions break.
 */
private fun moveAndReturn(progress: Float, start: Float, target: Float, moveEnd: Float, holdEnd: Float): Float {
    if (progress <= moveEnd) {
        return lerpClamped(start, target, progress / moveEnd)
    }
    if (progress <= holdEnd) {
        return target
    }
    return lerpClamped(target, start, (progress - holdEnd) / (1f - holdEnd))
}

/**
 * Points must be sorted by their first value. Progress outside the first or last key returns that
 * end value, and an empty list yields 0.
 */
private fun interpolateKeyframes(progress: Float, points: List<Pair<Float, Float>>): Float {
    if (points.isEmpty()) return 0f
    if (progress <= points.first().first) return points.first().second
    if (progress >= points.last().first) return points.last().second
    for (i in 0 until points.lastIndex) {
        val (x0, y0) = points[i]
        val (x1, y1) = points[i + 1]
        if (x0 <= progress && progress <= x1) {
            // Two keys at the same x give fraction 0, so the earlier key's value is used.
            val fraction = if (x1 != x0) (progress - x0) / (x1 - x0) else 0f
            return lerpClamped(y0, y1, fraction)
        }
    }
    return points.last().second
}

private fun lerpClamped(start: Float, stop: Float, fraction: Float): Float {
    // Clamping the fraction to 0..1 keeps overshooting progress from extrapolating past start or
    // stop.
    return start + (stop - start) * fraction.coerceIn(0f, 1f)
}
