/*
 * Builds androidx Transition objects that show a card and a top bar. Each call returns a new
 * instance, targeted at the given view, with its timing already set.
 */
package com.evrito.feature.dorvolio.presentation

import android.graphics.PointF
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionSet
import app.dorvolio.card.BaseShopCard
import app.transition.anim.PathVisibility
import app.transition.anim.ZoomTransition

internal object MagnetsTransitions {

    fun getCardShowTransition(
        card: BaseShopCard<*>,
        startTranslation: PointF,
        delay: Long,
    ): Transition {
        // Both child transitions run together on card.view only: PathVisibility moves it from
        // startTranslation to a zero offset, and ZoomTransition(0f) runs alongside, over 400 ms
        // after the given delay.
        return TransitionSet().apply {
            addTransition(
                PathVisibility(
                    startTranslation,
                    PointF(0f, 0f),
                )
            )
            addTransition(ZoomTransition(0f))
            addTarget(card.view)
            duration = 400
            this.startDelay = delay
            // Tension 1 makes the motion pass its end point slightly before it settles.
            interpolator = OvershootInterpolator(1f)
        }
    }

    fun getTopBarShowTransition(view: View): Transition {
        // A plain 200 ms fade, limited to the given view.
        return Fade().apply {
            duration = 200
            addTarget(view)
        }
    }

}
