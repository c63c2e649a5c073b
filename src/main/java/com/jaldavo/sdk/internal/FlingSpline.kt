/*
 * Builds 101-sample timing tables once, when the object is first used, and interpolates the
 * distance table linearly. The result is a fling's normalized distance and its rate of change at a
 * normalized time from 0 to 1.
 */
package com.jaldavo.sdk.internal

object FlingSpline {
    data class FlingResult(
        val distanceCoefficient: Float,
        val velocityCoefficient: Float,
    )

    private const val SAMPLE_COUNT = 100
    /**
     * The tables are sized SAMPLE_COUNT + 1 so that endIndex stays in range when beginIndex is 99.
     */
    private val distanceTable = FloatArray(SAMPLE_COUNT + 1)
    private val velocityTable = FloatArray(SAMPLE_COUNT + 1)

    init {
        buildTimingTables(distanceTable, velocityTable, SAMPLE_COUNT)
    }

    fun flingDuration(velocity: Float, friction: Float): Double {
        // Returns the natural log of |velocity| * 0.35 / friction, so zero velocity gives negative
        // infinity.
        return kotlin.math.ln(kotlin.math.abs(velocity) * 0.35f / friction.toDouble())
    }

    fun getFlingResult(time: Float): FlingResult {
        val clampedTime = time.coerceIn(0f, 1f)

        var start: Float
        var end: Float
        // For example, time 0.253 gives index 25, and distance is table[25] plus 0.003 times the
        // slope between samples 25 and 26.
        val tableSize = (SAMPLE_COUNT * clampedTime).toInt()

        if (tableSize < SAMPLE_COUNT) {
            val beginIndex = tableSize
            val endIndex = tableSize + 1

            val tableFraction = beginIndex / SAMPLE_COUNT.toFloat()
            val nextTableFraction = endIndex / SAMPLE_COUNT.toFloat()

            // Linear interpolation between the two nearest samples
            val distanceCoef = distanceTable[beginIndex]
            val velocityCoef = (distanceTable[endIndex] - distanceCoef) / (nextTableFraction - tableFraction)

            start = (clampedTime - tableFraction) * velocityCoef + distanceCoef
            end = velocityCoef
        } else {
            start = 1.0f
            end = 0.0f
        }

        val result =
            FlingResult(distanceCoefficient = start, velocityCoefficient = end)
        return result
    }
}
