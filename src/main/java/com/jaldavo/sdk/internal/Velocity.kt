/*
 * Tracks pointer motion and estimates velocity from timed samples. Events are sent to the fast or
 * legacy accumulator, which adds positions and resets tracking when a gesture starts.
 * computeRecursiveVelocity gives a speed from samples, and fitPolynomial does a least-squares
 * polynomial fit using QR decomposition.
 */
package com.jaldavo.sdk.internal

import kotlin.math.absoluteValue
import kotlin.math.sign
import kotlin.math.sqrt

private var useNewEstimator = true

var velocityTrackerFlag = false
    private set

internal fun computeVelocity(
    dataPoints: FloatArray,
    time: FloatArray,
    numDataPoints: Int,
    isDataDifferential: Boolean
): Float {
    return computeRecursiveVelocity(dataPoints, time, numDataPoints, isDataDifferential)
}

internal fun addSample(dataPoints: Array<TimedDataPoint?>, index: Int, time: Long, dataPoint: Float) {
    addSampleAt(dataPoints, index, time, dataPoint)
}

internal fun VelocityAccumulator.addEvent(event: qc3) {
    addEventWithOffset(event, xU2.b.c())
}

internal fun VelocityAccumulator.addEventWithOffset(event: qc3, offset: xU2) {
    if (useNewEstimator) addEventFast(event, offset) else addEventLegacy(event, offset)
}

private fun VelocityAccumulator.addEventLegacy(event: qc3, offset: xU2) {
    // At the start of a gesture the running position is re-anchored and older samples are dropped.
    if (event.isPressedWithinBounds()) {
        currentPosition = event.h()
        resetTracking()
    }
    // Each historical change's position is chained against the one before, so currentPosition
    // builds up change by change before the offset is applied.
    var previousPosition = event.k()
    val historical = event.e()
    for (index in historical.indices) {
        val change = historical[index]
        val delta = change.position.p(previousPosition)
        previousPosition = change.position
        currentPosition = currentPosition.q(delta)
        addPosition(change.uptimeMillis, currentPosition.q(offset))
    }
    val delta = event.h().p(previousPosition)
    currentPosition = currentPosition.q(delta)
    addPosition(event.o(), currentPosition.q(offset))
}

private fun VelocityAccumulator.addEventFast(event: qc3, offset: xU2) {
    if (event.isPressedWithinBounds()) {
        resetTracking()
    }
    // Events released outside the bounds add no samples; all others add their history and then the
    // current position.
    if (!event.isOutOfBoundsReleased()) {
        val historical = event.e()
        for (index in historical.indices) {
            val change = historical[index]
            addPosition(change.uptimeMillis, change.originalPosition.q(offset))
        }
        addPosition(event.o(), event.g().q(offset))
    }
    // Drop samples that are too old once the pointer was released outside the bounds
    val outdatedTrackerEvents = (event.isOutOfBoundsReleased() &&
        event.o() - lastEventTime > 40)
    if (outdatedTrackerEvents) resetTracking()
    // Updated on every event so the 40 ms gap check compares consecutive events.
    lastEventTime = event.o()
}

private fun computeRecursiveVelocity(
    dataPoints: FloatArray,
    time: FloatArray,
    sampleCount: Int,
    isDataDifferential: Boolean
): Float {
    // velocity holds an energy-like sum; sign(v)·sqrt(2|v|) turns it into a speed, both inside the
    // loop and at the end.
    var velocity = 0f
    val lastIndex = sampleCount - 1
    // Needs at least one sample, because time[lastIndex] is read before the loop.
    var nextTime = time[lastIndex]
    // Walks from the newest sample back to the oldest and skips pairs with equal times to avoid
    // dividing by zero.
    for (i in sampleCount - 1 downTo 1) {
        val currentTime = time[i - 1]
        if (nextTime != currentTime) {
            var current = if (isDataDifferential) {
                -dataPoints[i - 1]
            } else {
                dataPoints[i] - dataPoints[i - 1]
            }
            current /= (nextTime - currentTime)
            val previous = velocity
            velocity += (current - (previous.sign * sqrt(2 * previous.absoluteValue))) * current.absoluteValue
            // The newest segment counts half. For example, times [0, 10] and points [0, 20] give
            // current 2, then 4 halved to 2, and sqrt(2·2) returns 2.
            if (i == lastIndex) {
                velocity *= 0.5f
            }
        }
        nextTime = currentTime
    }
    velocity = velocity.sign * sqrt(2 * velocity.absoluteValue)
    return velocity
}

private fun FloatArray.dotProduct(other: FloatArray): Float {
    var result = 0f
    for (i in indices) {
        result += this[i] * other[i]
    }
    return result
}

internal fun fitPolynomial(
    x: FloatArray,
    y: FloatArray,
    sampleCount: Int,
    degree: Int,
    coefficients: FloatArray
): FloatArray {
    if (degree < 1) {
        illegalArgument("The degree must be at positive integer")
    }
    if (sampleCount == 0) {
        illegalArgument("At least one point must be provided")
    }
    // The degree is limited to sampleCount − 1. For example, two points with degree 2 give a
    // straight-line fit.
    val maxDegree = if (degree >= sampleCount) {
        sampleCount - 1
    } else {
        degree
    }
    val degreePlusOne = maxDegree + 1
    // Row r holds x raised to the power r, so coefficients[k] multiplies x^k.
    val vandermonde = Array(degreePlusOne) { FloatArray(sampleCount) }
    val matQ = Array(degreePlusOne) { FloatArray(sampleCount) }
    val matR = Array(degreePlusOne) { FloatArray(degreePlusOne) }
    for (row in 0 until sampleCount) {
        vandermonde[0][row] = 1.0f
    }
    for (col in 0 until sampleCount) {
        for (row in 1 until degreePlusOne) {
            vandermonde[row][col] = vandermonde[row - 1][col] * x[col]
        }
    }
    for (row in 0 until degreePlusOne) {
        val rowQ = matQ[row]
        vandermonde[row].copyInto(rowQ, 0, 0, sampleCount)
        // Gram-Schmidt step: the projections onto earlier orthonormal rows are removed.
        for (k in 0 until row) {
            val rowQk = matQ[k]
            val dotProduct = rowQ.dotProduct(rowQk)
            for (j in 0 until sampleCount) {
                rowQ[j] -= dotProduct * rowQk[j]
            }
        }
        var norm = sqrt(rowQ.dotProduct(rowQ))
        // A floor on the norm keeps dependent columns, such as repeated x values, from dividing by
        // zero.
        if (norm < 1e-6f) {
            norm = 1e-6f
        }
        val rNorm = 1.0f / norm
        for (j in 0 until sampleCount) {
            rowQ[j] *= rNorm
        }
        val rowR = matR[row]
        for (k in 0 until degreePlusOne) {
            // R is upper triangular, so entries below the diagonal are zero.
            rowR[k] = if (k < row) 0.0f else rowQ.dotProduct(vandermonde[k])
        }
    }
    // Back substitution from the highest power down uses coefficients that are already solved;
    // entries above maxDegree are left as they were.
    for (k in maxDegree downTo 0) {
        val rowQk = matQ[k]
        var vecAuxk = rowQk.dotProduct(y)
        val rowRk = matR[k]
        var j = maxDegree
        while (j >= k + 1) {
            vecAuxk -= rowRk[j] * coefficients[j]
            j--
        }
        coefficients[k] = vecAuxk / rowRk[k]
    }
    return coefficients
}

private fun addSampleAt(dataPoints: Array<TimedDataPoint?>, index: Int, time: Long, dataPoint: Float) {
    val sample = dataPoints[index]
    // An existing slot is updated in place, and a new TimedDataPoint is created only for an empty
    // slot.
    if (sample == null) {
        dataPoints[index] = TimedDataPoint(time, dataPoint)
    } else {
        sample.time = time
        sample.dataPoint = dataPoint
    }
}
