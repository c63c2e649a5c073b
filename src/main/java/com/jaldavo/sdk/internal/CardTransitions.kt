/*
 * Builds the transitions that show cards: a 200 ms fade for any view and a delayed entrance for a
 * card's root.
 */
package com.jaldavo.sdk.internal

import android.graphics.PointF
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionSet

internal object CardTransitions {

    fun createFadeTransition(view: View): Transition {
        return Fade().apply {
            duration = 200
            addTarget(view)
        }
    }

    fun createEntranceTransition(
        card: ShopItemCard<*>,
        startTranslation: PointF,
        delay: Long
    ): Transition {
        // Arc motion and bounce run together in the set, moving the card from startTranslation to
        // offset (0, 0) over 400 ms once the delay has passed.
        return TransitionSet().apply {
            addTransition(ArcMotionTransition(startTranslation, PointF(0f, 0f)))
            addTransition(BounceTransition(0f))
            addTarget(card.root)
            duration = 400
            startDelay = delay
            interpolator = OvershootInterpolator(1f)
        }
    }
}
