/*
 * Fills two lookup tables by inverting cubic curves numerically. For each of nbSamples evenly
 * spaced targets, bisection on [0,1] finds the parameter whose curve value matches, and a second
 * cubic at that parameter gives the stored entry. buildTimingTables forwards to this solver, and
 * createMapper separately wraps a SplineDecayCurve for a density.
 */
package com.jaldavo.sdk.internal

import kotlin.math.abs
import com.rentania.utils.ScreenDensity

/**
 * Both arrays need at least nbSamples + 1 slots, because index nbSamples is set to 1 after
 * sampling.
 */
fun buildTimingTables(splinePositions: FloatArray, splineTimes: FloatArray, nbSamples: Int) {
    solveCurveSamples(splinePositions, splineTimes, nbSamples)
}

/**
 * Fills both tables by bisecting the curve for each sample; the last entry of each table is 1.
 */
private fun solveCurveSamples(splinePositions: FloatArray, splineTimes: FloatArray, nbSamples: Int) {
    // The lower bounds carry over between samples instead of resetting, so each bisection starts
    // from the previous sample's last lower bound as alpha rises.
    var xMin = 0.0f
    var yMin = 0.0f
    for (i in 0 until nbSamples) {
        val alpha = i.toFloat() / nbSamples

        var xMax = 1.0f
        var x = 0.0f
        var tx = 0.0f
        var coef = 0.0f
        var cube = 0.0f
        while (true) {
            x = (xMax - xMin) / 2.0f + xMin
            tx = 1.0f - x
            coef = x * 3.0f * tx
            cube = x * x * x
            val value = (tx * 0.175f + x * 0.35000002f) * coef + cube
            if (abs(value - alpha) < 1e-05) {
                break
            }
            if (value > alpha) {
                xMax = x
            } else {
                xMin = x
            }
        }
        splinePositions[i] = coef * (tx * 0.5f + x) + cube

        var yMax = 1.0f
        var y = 0.0f
        var ty = 0.0f
        var yCoef = 0.0f
        var yCube = 0.0f
        while (true) {
            y = (yMax - yMin) / 2.0f + yMin
            ty = 1.0f - y
            yCoef = y * 3.0f * ty
            yCube = y * y * y
            val value = (ty * 0.5f + y) * yCoef + yCube
            if (abs(value - alpha) < 1e-05) {
                break
            }
            if (value > alpha) {
                yMax = y
            } else {
                yMin = y
            }
        }
        splineTimes[i] = yCoef * (ty * 0.175f + y * 0.35000002f) + yCube
    }
    splineTimes[nbSamples] = 1.0f
    splinePositions[nbSamples] = 1.0f
}

fun <T : Any> createMapper(density: ScreenDensity): ConverterMapper<T> {
    return DecaySpecFactory.create(SplineDecayCurve(density))
}
