/*
 * Estimates fling distance and duration from a start velocity, using the given friction scaled by
 * a density-based coefficient. Each estimate first asks FlingSpline for a value l, then raises e
 * to l scaled by the deceleration rate from FlingMath; getFlingInfo does both in one pass and
 * wraps them with the velocity. FlingInfo then samples position and velocity at a time by dividing
 * that time by the duration and scaling FlingSpline's coefficients.
 */
package com.jaldavo.sdk.internal

import kotlin.math.exp
import kotlin.math.sign

internal class FlingCalculator2(private val friction: Float, private val density: DensityConverter2) {
  /**
   * Density is read once at construction, so later estimates from this instance all use that same
   * value.
   */
  private val physicalCoefficient: Float = computePhysicalCoefficient(density)

  private fun computePhysicalCoefficient(density: DensityConverter2): Float {
    return FlingMath.computeFriction(0.84f, density.density)
  }

  private fun getSplineDeceleration(velocity: Float): Double {
    return FlingSpline.flingDuration(velocity, friction * physicalCoefficient)
  }

  fun getFlingDistance(velocity: Float): Float {
    val l = getSplineDeceleration(velocity)
    val decelMinusOne = FlingMath.getDecelerationRate() - 1.0
    return (friction * physicalCoefficient * exp(FlingMath.getDecelerationRate() / decelMinusOne * l)).toFloat()
  }

  fun getFlingDuration(velocity: Float): Long {
    val l = getSplineDeceleration(velocity)
    val decelMinusOne = FlingMath.getDecelerationRate() - 1.0
    // The duration is 1000 times exp(l / (rate - 1)); toLong then drops the fraction.
    val duration = 1000.0 * exp(l / decelMinusOne)
    return duration.toLong()
  }

  fun getFlingInfo(velocity: Float): FlingInfo {
    val l = getSplineDeceleration(velocity)
    val decelMinusOne = FlingMath.getDecelerationRate() - 1.0
    val distance = (friction * physicalCoefficient * exp(FlingMath.getDecelerationRate() / decelMinusOne * l)).toFloat()
    val duration = 1000.0 * exp(l / decelMinusOne)
    return FlingInfo(velocity, distance, duration.toLong())
  }

  @ConsistentCopyVisibility
  data class FlingInfo internal constructor(
    public val initialVelocity: Float,
    public val distance: Float,
    public val duration: Long
  ) {
    public fun getPositionAt(time: Long): Float {
      // A zero or negative duration maps every time to t = 1, the same t as a time equal to the
      // duration.
      val t = if (duration > 0) {
        time / duration.toFloat()
      } else {
        1f
      }

      // sign(initialVelocity) sets the direction, so a negative velocity gives a negative position
      // and a zero velocity gives 0.
      return distance * sign(initialVelocity) * FlingSpline.getFlingResult(t).distanceCoefficient
    }

    public fun getVelocityAt(time: Long): Float {
      val t = if (duration > 0) {
        time / duration.toFloat()
      } else {
        1f
      }

      return FlingSpline.getFlingResult(t).velocityCoefficient * sign(initialVelocity) *
          distance / duration * 1000f
    }
  }
}
