/*
 * Builds the androidx transitions for an icon-unlock animation and for layout changes, and returns
 * them for the caller to run. createIconSwapTransition puts four targeted parts on one timeline.
 * The blocked icon shakes, scales and fades out by 550 ms, while the unblocked icon, shine and
 * sparks all start at 450 ms, so the new state appears as the old one finishes. The listener
 * classes turn transition start and end events into the caller's lambdas. Dimensions and colors
 * are read through AppContext each time a transition is built.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionSet
import com.rentania.utils.AppContext

class EditorTransitions(private val context: Context) {

    /**
     * Creates the shake, scale and fade-out transition for the blocked icon.
     */
    private fun createBlockedIconTransition(iconBlocked: View): Transition {
        // addTarget on the whole set limits all three children to the blocked icon.
        return TransitionSet().apply {
            // The shake distance comes from a dimension resource, resolved against this class's
            // context.
            val shakeDistance = AppContext.getInstance().getDimension(context, DimenRes2.recipe_event_complete_recipe_shake_distance)
            val shake = ShakeTransition(shakeDistance, 3)
                .apply {
                    duration = 150L
                }
            this.addTransition(shake)
            // The children of a TransitionSet run together, so the 150 ms shake overlaps the start
            // of the 550 ms scale.
            val scaleUp = ScaleVisibility(1f, 1.1f, 0.5f)
                .apply {
                    duration = 550L
                }
            this.addTransition(scaleUp)
            // Starting at 450 ms and lasting 100 ms, the fade-out ends at 550 ms together with the
            // scale.
            val fadeOut = Fade()
                .apply {
                    duration = 100L
                    startDelay = 450L
                }
            this.addTransition(fadeOut)
        }.addTarget(iconBlocked)
    }

    /**
     * Creates a transition that handles how the shine animation appears between
     * the blocked and unblocked icons.
     */
    private fun createShineTransition(shine: View): Transition {
        val fadeIn = Fade()
            .apply {
                duration = 100L
                startDelay = 450L
            }
        // This uses the same timing as the sparks fade, so shine and sparks appear together with
        // the unblocked icon.
        return fadeIn.addTarget(shine)
    }

    /**
     * Creates a transition that handles how the sparks animation appears between
     * the blocked and unblocked icons.
     */
    private fun createSparksTransition(sparks: View): Transition {
        val fadeIn = Fade()
            .apply {
                duration = 100L
                startDelay = 450L
            }
        return fadeIn.addTarget(sparks)
    }

    private fun createUnblockedIconTransition(iconUnblocked: View): Transition {
        return TransitionSet().apply {
            // The set's 450 ms start delay is added to both children, so the fade-in runs from 450
            // to 550 ms and the recolor from 450 to 950 ms.
            val initialFadeIn = Fade()
                .apply {
                    duration = 100L
                }
            this.addTransition(initialFadeIn)
            // Both tint colors are read when the transition is built, and the recolor animates
            // from the start tint to the end tint.
            val startTintColor = AppContext.getInstance().getColor(ColorRes.recipe_event_complete_recipe_icon_tint_start)
            val endTintColor = AppContext.getInstance().getColor(ColorRes.recipe_event_complete_recipe_icon_tint_end)
            val recolor = ColorFadeTransition(startTintColor, endTintColor)
                .apply {
                    duration = 500L
                }
            this.addTransition(recolor)
            this.startDelay = 450L
        }.addTarget(iconUnblocked)
    }

    /**
     * Creates an offset transition for the given offset.
     */
    fun createOffsetTransition(offset: Float): Transition {
        // The offset is passed to OffsetTransition as given; only the 500 ms duration is set here.
        return OffsetTransition(offset)
            .apply {
                duration = 500L
            }
    }

    /**
     * Creates a bounds and transform change transition with start and end callbacks.
     */
    fun createBoundsTransition(
        onTransitionStart: () -> Unit,
        onTransitionEnd: () -> Unit,
    ): Transition {
        return TransitionSet().apply {
            val changeBounds = ChangeBounds()
                .apply {
                    // OvershootInterpolator lets the bounds pass their end value briefly before
                    // settling.
                    interpolator = OvershootInterpolator()
                }
            this.addTransition(changeBounds)
            val changeTransform = ChangeTransform()
            this.addTransition(changeTransform)
            // A duration set on the set overrides both children, so bounds and transform finish
            // together at 500 ms.
            this.duration = 500L

            // The listener is attached to the set, so its callbacks fire for the combined
            // transition and not for each child.
            addListener(CallbackTransitionListener(onTransitionStart, onTransitionEnd))
        }
    }

    /**
     * Creates a transition that handles swapping the image views from the blocked
     * to unblocked state.
     */
    fun createIconSwapTransition(
        iconBlocked: View,
        iconUnblocked: View,
        shine: View,
        sparks: View,
        onTransitionEnd: () -> Unit,
    ): Transition {
        return TransitionSet().apply {
            val blockedIconTransition = createBlockedIconTransition(iconBlocked)
            this.addTransition(blockedIconTransition)
            val unblockedIconTransition = createUnblockedIconTransition(iconUnblocked)
            this.addTransition(unblockedIconTransition)
            val shineTransition = createShineTransition(shine)
            this.addTransition(shineTransition)
            val sparksTransition = createSparksTransition(sparks)
            this.addTransition(sparksTransition)

            // The end callback fires when the whole set finishes, which is after the longest part,
            // the unblocked icon's recolor at about 950 ms.
            addListener(TransitionEndListener(onTransitionEnd))
        }
    }

    /**
     * Forwards only the end event; all other callbacks keep the adapter's empty defaults.
     */
    class TransitionEndListener(private val onEnd: () -> Unit) : TransitionListenerAdapter() {

        override fun onTransitionEnd(transition: Transition) {
            onEnd()
        }
    }

    /**
     * Forwards both the start event and the end event to the given lambdas.
     */
    class CallbackTransitionListener(
        private val onStart: () -> Unit,
        private val onEnd: () -> Unit,
    ) : TransitionListenerAdapter() {

        override fun onTransitionEnd(transition: Transition) {
            this.onEnd()
        }

        override fun onTransitionStart(transition: Transition) {
            this.onStart()
        }
    }

    companion object
}
