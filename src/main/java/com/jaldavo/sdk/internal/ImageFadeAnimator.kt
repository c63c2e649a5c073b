/*
 * Swaps the image in an ImageView by fading it out, applying a new drawable and scale, then fading
 * back in. setDrawable stores the latest request and drives a small state machine. The fade-out's
 * end callback applies whatever request is stored at that moment, so calls made mid-fade collapse
 * into the last one.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import com.rentania.utils.ViewUtils2

class ImageFadeAnimator(private val imageView: ImageView) {

    /**
     * WAIT_APPLY_SCALE means a fade-out is running and the stored drawable must be applied and
     * faded in when it ends.
     */
    private enum class VisibilityState {
        VISIBLE,
        INVISIBLE,
        TRANSIT_TO_VISIBLE,
        TRANSIT_TO_INVISIBLE,
        WAIT_APPLY_SCALE,
    }

    private var state = VisibilityState.VISIBLE
    private var drawableRes = -1
    private var scale = imageView.scaleX
    private var animator: Animator? = null

    fun showDrawable(drawableRes: Int, scale: Float) {
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(drawableRes)
        ViewUtils2.applyScale(imageView, scale)
    }

    private fun fadeIn() {
        if (animator != null && scale != imageView.scaleX) {
            state = VisibilityState.WAIT_APPLY_SCALE
            return
        }

        animator?.cancel()
        animator = null

        state = VisibilityState.TRANSIT_TO_VISIBLE
        animator = ObjectAnimator.ofFloat(imageView, View.ALPHA, imageView.alpha, 1f).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    finishFadeIn()
                }
            })
            start()
        }
    }

    private fun fadeOut() {
        if (state == VisibilityState.TRANSIT_TO_INVISIBLE) return

        if (state == VisibilityState.WAIT_APPLY_SCALE) {
            state = VisibilityState.TRANSIT_TO_INVISIBLE
            return
        }

        animator?.cancel()
        animator = null

        state = VisibilityState.TRANSIT_TO_INVISIBLE
        // Starting from the current alpha lets a fade-out that cancels a partial fade-in continue
        // smoothly, e.g. from 0.4 down to 0.
        animator = ObjectAnimator.ofFloat(imageView, View.ALPHA, imageView.alpha, 0f).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    finishFadeOut()
                }
            })
            start()
        }
    }

    private fun finishFadeOut() {
        animator = null
        // Uses the most recently stored drawable and scale, not the ones that were current when
        // the fade began.
        showDrawable(drawableRes, scale)
        if (state == VisibilityState.WAIT_APPLY_SCALE) {
            fadeIn()
            return
        }
        state = VisibilityState.INVISIBLE
    }

    private fun finishFadeIn() {
        animator = null
        state = VisibilityState.VISIBLE
    }

    fun setDrawable(drawableRes: Int, scale: Float) {
        this.drawableRes = drawableRes
        this.scale = scale

        if (state == VisibilityState.INVISIBLE) {
            showDrawable(drawableRes, scale)
            return
        }

        if (state != VisibilityState.WAIT_APPLY_SCALE) {
            fadeOut()
            // Replaces the TRANSIT_TO_INVISIBLE that fadeOut just set, so finishFadeOut chains
            // into fadeIn. While already waiting, only the stored fields above change.
            state = VisibilityState.WAIT_APPLY_SCALE
            return
        }
    }
}
