/*
 * Builds visibility transitions where a view drops into place as it appears and keeps falling as
 * it disappears. Each direction plays the shared appear or disappear animator at the same time as
 * a vertical translation.
 */
package com.rentania.utils.transitions

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility
import com.rentania.utils.AnimationUtils2

/**
 * mFallHeight is the drop distance in pixels along TRANSLATION_Y.
 */
class FallVisibilityTransition(private val mFallHeight: Float) : Visibility() {

    override fun onAppear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator {
        // Throws if the framework passes no end values.
        val view = endValues!!.view
        val animatorSet = AnimatorSet()
        // With a height of 100 the view starts 100 pixels above its place and slides down to 0.
        animatorSet.playTogether(
            AnimationUtils2.createAppearAnimator(view),
            ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -mFallHeight, 0f)
        )
        return animatorSet
    }

    override fun onDisappear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator {
        // Falls back to the given view when no end values were captured.
        val view = endValues?.view ?: view
        val animatorSet = AnimatorSet()
        // Moves from its place down by mFallHeight, so it leaves going further down.
        animatorSet.playTogether(
            AnimationUtils2.createDisappearAnimator(view),
            ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, mFallHeight)
        )
        return animatorSet
    }
}
