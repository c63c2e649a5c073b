/*
 * Builds the transitions for the recipe reward popup: a background rise, a jump of the blocked
 * icon with start and end callbacks, and a combined icon change. In the icon change, the blocked
 * icon shakes and grows, then fades out while the shine, the sparks and the unblocked icon fade in
 * the same window. As a result the blocked icon appears to turn into the unblocked one. Timings
 * are fixed here; only the shake distance and the tint colours come from app resources.
 */
package zenvonix

import android.content.Context
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionSet
import app.recipeevent3.RecipeEventDimens
import app.recipeevent3.RecipeEventIds
import app.transition.anim.ColorFadeVisibility
import app.transition.anim.RiseVisibility
import app.transition.anim.ScaleXYTransition
import app.transition.anim.ShakeVisibility
import com.rentania.utils.AppContext

internal class RewardTransitionFactory(
    val context: Context
) {

    companion object {

    }

    /**
     * Children play together; the fade waits 450 ms and lasts 100 ms, so it ends at 550 ms, when
     * the 550 ms scale also ends.
     */
    private fun createIconBlockedTransition(iconBlocked: View): Transition {
        return TransitionSet().apply {
            addTransition(
                ShakeVisibility(
                    distance = AppContext.instance.getDimension(
                        context,
                        RecipeEventDimens.recipe_event_complete_recipe_shake_distance
                    ),
                    count = 3
                ).apply {
                    duration = 150L
                }
            )
            addTransition(
                ScaleXYTransition(1f, 1.1f, 0.5f).apply {
                    duration = 550L
                }
            )
            addTransition(
                Fade().apply {
                    duration = 100L
                    startDelay = 100L + 350L
                }
            )
            // Added after the children so the target is passed to each of them.
            addTarget(iconBlocked)
        }
    }

    /**
     * Uses the same 450 ms delay and 100 ms fade as the blocked icon, so the shine changes in the
     * same 450 to 550 ms window.
     */
    private fun createShineTransition(shine: View): Transition {
        val startDelay = 100L + 350L
        return Fade().apply {
            duration = 100L
            this.startDelay = startDelay
        }.addTarget(shine)
    }

    /**
     * Same timing as the shine, so sparks and shine change together.
     */
    private fun createSparksTransition(sparks: View): Transition {
        val startDelay = 100L + 350L
        return Fade().apply {
            duration = 100L
            this.startDelay = startDelay
        }.addTarget(sparks)
    }

    /**
     * The set's start delay applies to both children, so the icon fades from 450 to 550 ms while
     * its tint shifts from 450 to 950 ms.
     */
    private fun createIconUnblockedTransition(iconUnblocked: View): Transition {
        val startDelay = 100L + 350L
        return TransitionSet().apply {
            addTransition(
                Fade().apply {
                    duration = 100L
                }
            )
            addTransition(
                ColorFadeVisibility(
                    AppContext.instance.getColor(
                        RecipeEventIds.recipe_event_complete_recipe_icon_tint_start
                    ),
                    AppContext.instance.getColor(
                        RecipeEventIds.recipe_event_complete_recipe_icon_tint_end
                    )
                ).apply {
                    duration = 500L
                }
            )
            this.startDelay = startDelay
            addTarget(iconUnblocked)
        }
    }

    fun getBgTransition(offset: Float): Transition {
        return RiseVisibility(offset).apply {
            duration = 500L
        }
    }

    /**
     * The set's 500 ms duration applies to both the bounds and transform changes, and the
     * overshoot carries the icon past its end position before it settles. The callbacks run when
     * the whole set starts and ends.
     */
    fun getBlockedIconJumpTransition(
        onTransitionStart: () -> Unit,
        onTransitionEnd: () -> Unit
    ): Transition {
        return TransitionSet().apply {
            addTransition(
                ChangeBounds().apply {
                    interpolator = OvershootInterpolator()
                }
            )
            addTransition(ChangeTransform())
            duration = 500L
            addListener(object: TransitionListenerAdapter() {

                override fun onTransitionEnd(transition: Transition) {
                    onTransitionEnd.invoke()
                }

                override fun onTransitionStart(transition: Transition) {
                    onTransitionStart.invoke()
                }

            })
        }
    }

    fun getIconChangeTransition(
        iconBlocked: View,
        iconUnblocked: View,
        shine: View,
        sparks: View,
        onTransitionEnd: () -> Unit
    ) : Transition {
        // Plays the four parts together with no extra delay, and the end callback runs once every
        // part has finished, no earlier than the tint's end at 950 ms.
        return TransitionSet().apply {
            addTransition(createIconBlockedTransition(iconBlocked))
            addTransition(createIconUnblockedTransition(iconUnblocked))
            addTransition(createShineTransition(shine))
            addTransition(createSparksTransition(sparks))
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    onTransitionEnd.invoke()
                }
            })
        }
    }

}
