/*
 * Replaces the drawable and scale of an ImageView by fading it out, applying the new values while
 * it is hidden, and fading it back in. `state` drives a small state machine, and `maskRes` and
 * `maskScale` keep only the latest request, so calls that arrive mid-fade merge into one swap.
 * updateMaskWithAnimation starts the fade-out. Its end listener calls onHideComplete, which
 * applies the stored mask and calls fadeIn. fadeIn's end listener then calls onShowComplete.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import com.rentania.utils.ViewUtils2

internal class AnimatedMaskView(private val imageView: ImageView) {

    /**
     * Holds the running fade, or null when idle; each end handler clears it.
     */
    private var animator: Animator? = null

    private var state = VisibilityState.VISIBLE
    private var maskRes: Int = -1
    private var maskScale = imageView.scaleX

    private fun fadeIn(){
        // a new scale is still pending while an animation runs: apply it once that animation ends
        if (animator != null && maskScale != imageView.scaleX) {
            state = VisibilityState.WAIT_APPLY_SCALE
            return
        }
        animator?.cancel()
        animator = null

        state = VisibilityState.TRANSIT_TO_VISIBLE
        animator = ObjectAnimator.ofFloat(imageView, View.ALPHA, imageView.alpha, 1f).apply{
            addListener(object : AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator) {
                    onShowComplete()
                }
            })
            start()
        }
    }

    private fun onHideComplete(){
        animator = null
        initMask(maskRes, maskScale)

        if (state==VisibilityState.WAIT_APPLY_SCALE){
            fadeIn()
        } else {
            state = VisibilityState.INVISIBLE
        }
    }

    private fun onShowComplete(){
        animator = null
        state = VisibilityState.VISIBLE
    }

    private fun fadeOut(){
        if (state == VisibilityState.TRANSIT_TO_INVISIBLE) return

        if (state == VisibilityState.WAIT_APPLY_SCALE){
            state = VisibilityState.TRANSIT_TO_INVISIBLE
            return
        }
        // Cancelling also fires the old fade's end listener, which resets state and animator
        // before the new fade-out is set up.
        animator?.cancel()
        animator = null

        state = VisibilityState.TRANSIT_TO_INVISIBLE
        animator = ObjectAnimator.ofFloat(imageView, View.ALPHA, imageView.alpha, 0f).apply{
            addListener(object : AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator) {
                    onHideComplete()
                }
            })
            start()
        }

    }

    fun initMask(drawableRes: Int, scale: Float){
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(drawableRes)
        ViewUtils2.setScale(imageView, scale)
    }

    fun updateMaskWithAnimation(drawableRes: Int, scale: Float){
        maskRes = drawableRes
        maskScale= scale

        // The view is already hidden, so the mask is applied directly without a fade.
        if (state == VisibilityState.INVISIBLE) {
            initMask(drawableRes, scale)
            return
        }

        // When a swap is already pending, only the stored values change; the running fade-out
        // picks up the latest ones when it ends.
        if (state != VisibilityState.WAIT_APPLY_SCALE) {
            fadeOut()
            state = VisibilityState.WAIT_APPLY_SCALE
        }
    }

    private enum class VisibilityState{
        VISIBLE,
        INVISIBLE,
        TRANSIT_TO_VISIBLE,
        TRANSIT_TO_INVISIBLE,
        WAIT_APPLY_SCALE
    }
}
