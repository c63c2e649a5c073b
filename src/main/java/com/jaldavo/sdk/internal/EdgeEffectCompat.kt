package com.jaldavo.sdk.internal

import android.content.Context
import android.os.Build
import android.widget.EdgeEffect

object EdgeEffectCompat {
    @Suppress("DEPRECATION")
    fun createEdgeEffect(context: Context): EdgeEffect {
        // Below API 31 the effect is a FallbackEdgeEffect, and onReleaseCompat checks for that
        // type to release it with a delta.
        return if (Build.VERSION.SDK_INT >= 31) {
            EdgeEffectApi31.create(context, null)
        } else {
            FallbackEdgeEffect(context)
        }
    }

    /** The current pull distance of the effect; 0 below API 31. */
    fun getDistance(edgeEffect: EdgeEffect): Float {
        return if (Build.VERSION.SDK_INT >= 31) {
            EdgeEffectApi31.getDistance(edgeEffect)
        } else 0.0f
    }

    /**
     * Absorbs an impact at the given velocity. Below API 31 this only happens once the effect
     * has finished.
     *
     * @param velocity Velocity along the active axis from a scroller.
     */
    fun onAbsorbCompat(edgeEffect: EdgeEffect, velocity: Int) {
        if (Build.VERSION.SDK_INT >= 31) {
            edgeEffect.onAbsorb(velocity)
        } else if (edgeEffect.isFinished) {
            edgeEffect.onAbsorb(velocity)
        }
    }

    /**
     * Pulls the effect away from its edge.
     *
     * @return the distance consumed on API 31 and above, otherwise [deltaDistance].
     */
    fun onPullCompat(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement)
        } else {
            edgeEffect.onPull(deltaDistance, displacement)
            return deltaDistance
        }
    }

    /**
     * Releases the effect. The fallback effect created below API 31 is released with [delta].
     */
    fun onReleaseCompat(edgeEffect: EdgeEffect, delta: Float) {
        if (edgeEffect is FallbackEdgeEffect) {
            edgeEffect.releaseWithDelta(delta)
        } else {
            edgeEffect.onRelease()
        }
    }

    /**
     * Lets the effect absorb a fling if the fling distance fits into its current pull distance.
     *
     * @param edgeEffect The edge effect being absorbed to.
     * @param velocity The velocity of the fling motion.
     * @param edgeEffectLength Length the pull distance of the effect is scaled by.
     * @param density Density to scale touch velocity.
     * @return [velocity] if the effect absorbed it, otherwise 0.
     */
    fun absorbVelocity(
        edgeEffect: EdgeEffect,
        velocity: Float,
        edgeEffectLength: Float,
        density: Density,
    ): Float {
        val distance = FlingCalculator.getFlingDistance(
            density, velocity
        )
        // The pull distance is scaled by edgeEffectLength, e.g. 0.1 × 500 = 50 px, so a 40 px
        // fling is absorbed. Below API 31 the pull distance is 0, so only non-positive fling
        // distances pass.
        if (distance <= getDistance(edgeEffect) * edgeEffectLength) {
            // onAbsorb takes an Int, so the velocity is rounded.
            onAbsorbCompat(edgeEffect, roundFloatToInt(velocity))
            return velocity // We've absorbed the entirety of this motion.
        }
        return 0f
    }
}
