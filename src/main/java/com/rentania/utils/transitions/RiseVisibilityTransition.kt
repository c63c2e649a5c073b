/*
 * Builds visibility transitions where a view rises into place as it appears and keeps rising as it
 * disappears. It mirrors the falling version by flipping the sign of the vertical offsets.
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
 * mRiseHeight is the rise distance in pixels along TRANSLATION_Y.
 */
class RiseVisibilityTransition(private val mRiseHeight: Float) : Visibility() {

    override fun onAppear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator {
        // Throws if the framework passes no end values.
        val view = endValues!!.view
        val animatorSet = AnimatorSet()
        // With a height of 100 the view starts 100 pixels below its place and moves up to 0.
        animatorSet.playTogether(
            AnimationUtils2.createAppearAnimator(view),
            ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, mRiseHeight, 0f)
        )
        return animatorSet
    }

    override fun onDisappear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator {
        val view = view
        val animatorSet = AnimatorSet()
        // Moves from its place up by mRiseHeight, so it leaves going further up.
        animatorSet.playTogether(
            AnimationUtils2.createDisappearAnimator(view),
            ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -mRiseHeight)
        )
        return animatorSet
    }
}
