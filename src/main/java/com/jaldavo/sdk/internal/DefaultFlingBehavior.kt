/*
 * Implements JV3 with a decay spec that can be swapped on density change, and counts the animation
 * frames of each fling in a public counter.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Fling behavior that runs a decay animation from the initial velocity and scrolls by each
 * frame's delta, returning the velocity left when the animation ends or is cancelled.
 */
internal class DefaultFlingBehavior(
    private var flingDecay: ConverterMapper<Float>,
    private val motionDurationScale: ScaleElement = FlingDefaults.motionDurationScale(),
) : JV3 {

    /**
     * Reset to 0 at the start of each fling and incremented once per frame callback, so after the
     * fling it holds that fling's frame count.
     */
    var iterations: Int = 0

    override suspend fun PixelConverter.performFling(
        initialVelocity: Float,
    ): Float {
        iterations = 0
        return withContext(motionDurationScale) {
            // Velocities of magnitude 1 or less skip the animation and are returned unchanged.
            if (Math.abs(initialVelocity) > 1f) {
                var velocityLeft = initialVelocity
                // Holds the last animated value so each frame scrolls only by the difference;
                // values 0, 10 and 25 give deltas 10 and 15.
                val previousValue = Ref.FloatRef()
                previousValue.element = 0f
                val animationState = AnimatableKt.AnimationState(
                    initialValue = 0f,
                    initialVelocity = initialVelocity
                )

                val onAnimationSpec: (AnimationScope<Float, *>) -> Unit = { scope ->
                    val delta = (scope.value as Float) - previousValue.element
                    val consumed = toPixels(delta)
                    previousValue.element = scope.value as Float
                    velocityLeft = scope.velocity as Float
                    // stop if anything is unconsumed
                    if (Math.abs(delta - consumed) > 0.5f) scope.cancelAnimation()
                    iterations++
                }

                try {
                    animationState.animateDecay(
                        animationSpec = flingDecay,
                        block = onAnimationSpec
                    )
                } catch (exception: CancellationException) {
                    // On cancellation, the leftover velocity is read from the animation state.
                    velocityLeft = animationState.velocity as Float
                }
                velocityLeft
            } else {
                initialVelocity
            }
        }
    }

    /**
     * The new spec only applies to flings started later, because a running animation already holds
     * the old one.
     */
    fun onDensityChanged(density: DensityConverter2) {
        this.flingDecay = BezierEasingKt.toFlow(density)
    }
}
