/*
 * Draws an indeterminate circular spinner on a Compose Canvas, sized by DefaultPadding. One
 * infinite transition drives three animations that repeat every 6000 ms: a linear spin, a stepped
 * quarter-turn offset, and an arc length that grows and shrinks. The two angles together rotate
 * the drawing, and the length sets the indicator arc, with the track arc filling the rest of the
 * circle.
 */
package com.jaldavo.sdk.internal

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.min

@Composable
internal fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    mainColor: Color = IndicatorDefaults.color,
    indicatorWidth: Dp = IndicatorDefaults.strokeWidth,
    secondColor: Color = IndicatorDefaults.trackColor,
    strokeCap: StrokeCap = IndicatorDefaults.strokeCap,
    gapSize: Dp = IndicatorDefaults.gapSize,
) {
    val stroke = with(LocalDensity.current) { Stroke(width = indicatorWidth.toPx(), cap = strokeCap) }
    val transition = rememberInfiniteTransition()
    // Goes linearly from 0 to 1080 degrees per cycle, so the drawing makes three full turns every
    // 6000 ms.
    val currentRotationAngle = transition.animateFloat(0f, 1080f, primaryCircleSweepValue())
    // Adds an extra quarter turn in a quick 300 ms step, then holds it, reaching 360 at the end of
    // the cycle.
    val startAngle = transition.animateFloat(0f, 360f, secondCircleSweep())
    // This is the fraction of the circle the indicator covers: its keyframes raise it from 0.1 to
    // 0.87 at 3000 ms and bring it back to 0.1.
    val progress = transition.animateFloat(0.1f, 0.87f, primaryCircleStartPosition())

    Canvas(modifier = modifier.indicatorSemantics().size(DefaultPadding)) {
        // For example, a progress of 0.5 gives a 180 degree indicator arc.
        val sweep = progress.value * 360f
        // the gap grows by the stroke width unless caps are butt or the canvas is taller than wide
        val adjustedGapSize = if (strokeCap == StrokeCap.Butt || size.height > size.width) gapSize else gapSize + indicatorWidth
        // Turns the gap length into degrees of circumference: a 4 dp gap on a 100 dp wide canvas
        // gives 4 / (100 * PI) * 360, about 4.6 degrees.
        val gapSweep = adjustedGapSize.value / (size.width.toDp().value * PI).toFloat() * 360f
        rotate(currentRotationAngle.value + startAngle.value) {
            // The track starts one gap after the indicator ends and stops one gap before it
            // starts. min caps each gap at the indicator sweep, so a short arc never leaves gaps
            // wider than itself.
            drawCircularProgress(sweep + min(sweep, gapSweep), 360f - sweep - min(sweep, gapSweep) * 2, secondColor, stroke)
            drawIndeterminateProgress(0f, sweep, mainColor, stroke)
        }
    }
}

/**
 * Insets the arc by half the stroke so the stroke stays inside the canvas; the arc is square and
 * its size comes from the width only.
 */
private fun DrawScope.drawCircularProgress(
    startAngle: Float,
    sweep: Float,
    color: Color,
    stroke: Stroke
) {
    val diameterOffset = stroke.width / 2
    val arcDimen = size.width - 2 * diameterOffset
    drawArc(
        color,
        startAngle,
        sweep,
        false,
        topLeft = Offset(diameterOffset, diameterOffset),
        size = Size(arcDimen, arcDimen),
        style = stroke,
    )
}

private fun DrawScope.drawIndeterminateProgress(
    startAngle: Float,
    sweep: Float,
    color: Color,
    stroke: Stroke
) {
    drawCircularProgress(startAngle, sweep, color, stroke)
}

fun primaryCircleSweepValue(): InfiniteRepeatableSpec<Float> = infiniteRepeatable(
    tween(
        durationMillis = 6000,
        easing = LinearEasing
    )
)

fun primaryCircleStartPosition(): InfiniteRepeatableSpec<Float> = infiniteRepeatable(
    keyframes {
        durationMillis = 6000
        // The growing half uses rotationEasing, and the shrinking half uses the keyframes' default
        // easing.
        0.87f at 3000 using rotationEasing
        0.1f at 6000
    }
)

fun secondCircleSweep(): InfiniteRepeatableSpec<Float> = infiniteRepeatable(
    keyframes {
        durationMillis = 6000
        90f at 300 using EasingCurves.stepCurve
        90f at 1500
        180f at 1800
        180f at 3000
        270f at 3300
        270f at 4500
        360f at 4800
        360f at 6000
    }
)

private val DefaultSize = 240.dp.value

private val DefaultColor = SpacingTokens.paddingMedium.value

private val StrokeWidthDp = 6.dp.value

private val DefaultPadding = Dimens.iconSize

private val sweepEasing = EasingCurves.curve2

private val rotationEasing = EasingCurves.curve8
