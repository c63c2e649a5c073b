/*
 * Estimates how far a fling travels for a given velocity. It combines the platform scroll friction
 * with a deceleration curve scaled by screen density.
 */
package com.jaldavo.sdk.internal

import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln

object FlingCalculator {
    /**
     * Read once, when the object is first used.
     */
    private val sScrollFriction = ViewConfiguration.getScrollFriction()

    private val DECELERATION_RATE = (ln(0.78) / ln(0.9))
    private const val INFLEXION = 0.35f
    private val DECELERATION_FACTOR = DECELERATION_RATE - 1.0

    @JvmStatic
    fun getFlingDistance(density: aJ0, velocity: Float): Float {
        return computeFlingDistance(density, velocity)
    }

    /**
     * Distance is friction·coeff·exp(rate/(rate−1)·ln(0.35·|v|/(friction·coeff))). The sign of the
     * velocity is dropped, and a zero velocity gives ln of zero, which is negative infinity, and
     * exp turns that into a distance of 0.
     */
    private fun computeFlingDistance(density: aJ0, velocityPx: Float) =
        ln(INFLEXION * abs(velocityPx) / (sScrollFriction * getPhysicalCoeff(density)))
            .let {
                exp(DECELERATION_RATE / DECELERATION_FACTOR * it) *
                    (sScrollFriction * getPhysicalCoeff(density))
            }.toFloat()

    // Scales the deceleration constant by the screen density.
    private fun getPhysicalCoeff(density: aJ0): Double {
        // The coefficient grows linearly with density.density, so doubling the density doubles it.
        val physicalCoeff: Float = density.density *
            386.0878f *
            160.0f *
            0.84f

        return physicalCoeff.toDouble()
    }

}
