/*
 * A tutorial overlay that shows a hand image with a frame animation, plus a light effect that
 * grows at the same spot like a click. showHandWithAlpha fades the hand in, and playAnimationClick
 * moves both views to a point and plays the click. playLoopAnimation combines a fade-in with one
 * delayed click. Each property animation is kept in currentAnimator so stopAnimationClick can
 * cancel it without callbacks, and the delay timer is kept in disposables so stopLoopAnimation can
 * drop it. The hand's drawable must be an AnimationDrawable.
 */
package com.rentania.mpuzzle.android.widget.tutorial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.rentania.mpuzzle.android.databinding.AnimatedHandClickBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class AnimatedHandClickView : FrameLayout {

    private lateinit var binding: AnimatedHandClickBinding
    private lateinit var handView: ImageView
    private lateinit var clickLightEffectView: View
    /**
     * Holds the pending timer from playLoopAnimation. It is cleared and not disposed, so later
     * calls can add to it again.
     */
    private val disposables = CompositeDisposable()

    /**
     * The AnimatorSet started most recently, either the fade or the click light. Only this one is
     * cancelled by stopAnimationClick.
     */
    private var currentAnimator: AnimatorSet? = null

    constructor(context: Context) : super(context) {
        bindViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        bindViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        bindViews(context)
    }

    /**
     * Every constructor calls this, so the binding and both lateinit views are set before any
     * other method runs.
     */
    private fun bindViews(context: Context) {
        binding = AnimatedHandClickBinding.inflate(LayoutInflater.from(context), this, true)
        handView = binding.hand
        clickLightEffectView = binding.clickLightEffect
    }

    fun clickLightEffect(): View = clickLightEffectView

    fun hand(): View = handView

    /**
     * Listeners are removed before cancel because AnimatorSet.cancel also reports an end to its
     * listeners. Otherwise the reset and the caller's end action would still run. Stopping the
     * frames and resetting the light then follows.
     */
    fun stopAnimationClick() {
        currentAnimator?.apply {
            removeAllListeners()
            cancel()
        }
        cancelHandClickAnimation()
    }

    /**
     * The timer is disposed first, so a pending click cannot fire after the view is hidden.
     */
    fun stopLoopAnimation() {
        disposables.clear()
        stopAnimationClick()
        binding.root.visibility = GONE
    }

    /**
     * Alpha 0 hides the effect, and half scale matches the start of the click light animation.
     */
    fun resetClickLightEffect() {
        with(clickLightEffectView) {
            alpha = 0.0f
            scaleX = 0.5f
            scaleY = 0.5f
        }
    }

    fun showHandWithAlpha(onAnimationEndedAction: () -> Unit) {
        playHandAlphaAnimation(0f, 1f, onAnimationEndedAction)
    }

    private fun playHandAlphaAnimation(
        startAlpha: Float,
        endAlpha: Float,
        onAnimationEndedAction: () -> Unit
    ) {
        // Only the hand's alpha changes; its position and frame animation stay as they are.
        val alphaAnimator = ObjectAnimator.ofFloat(handView, View.ALPHA, startAlpha, endAlpha)
        currentAnimator = AnimatorSet().apply {
            play(alphaAnimator)
            duration = 1000
            // The action runs on end, and also after a cancel, unless stopAnimationClick has
            // removed the listener first.
            addListener(HandAlphaAnimationListener(onAnimationEndedAction))
            start()
        }
    }

    /**
     * Restarts the hand's frames at the point, then plays the light. The end action runs only
     * after the light has finished and been reset.
     */
    fun playAnimationClick(toX: Float, toY: Float, onAnimationEndAction: () -> Unit) {
        resetAndShowAt(toX, toY)
        playClickLightAnimation(onAnimationEndAction)
    }

    fun cancelHandClickAnimation() {
        // Both casts need the hand's drawable to be an AnimationDrawable and throw if it is not.
        if ((handView.drawable as AnimationDrawable).isRunning) {
            (handView.drawable as AnimationDrawable).stop()
        }
        resetClickLightEffect()
    }

    /**
     * Fades the light in and grows it from half to full scale, all at once, over one second.
     */
    private fun playClickLightAnimation(onAnimationEndedAction: () -> Unit) {
        val alphaAnim = ObjectAnimator.ofFloat(clickLightEffectView, View.ALPHA, 0.05f, 1f)
        val scaleXAnim = ObjectAnimator.ofFloat(clickLightEffectView, View.SCALE_X, 0.5f, 1f)
        val scaleYAnim = ObjectAnimator.ofFloat(clickLightEffectView, View.SCALE_Y, 0.5f, 1f)

        currentAnimator = AnimatorSet().apply {
            startDelay = 0
            playTogether(alphaAnim, scaleXAnim, scaleYAnim)
            duration = 1000
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    resetClickLightEffect()
                    onAnimationEndedAction()
                }
            })
        }
        currentAnimator?.start()
    }

    private fun resetAndShowAt(x: Float, y: Float) {
        // Stopping first makes start() begin again from the first frame. AnimationDrawable.start
        // has no effect while the animation is running.
        cancelHandClickAnimation()
        startHandDrawableAnimation()
        positionViewsAt(x, y)
    }

    private fun positionViewsAt(x: Float, y: Float) {
        clickLightEffectView.apply {
            alpha = 0f
            visibility = VISIBLE
            // The light is moved left and up by half its width around the point, while the hand's
            // origin sits on the point. Before layout the width is 0, so no offset applies.
            this.x = x - (clickLightEffectView.width / 2)
            this.y = y - (clickLightEffectView.width / 2)
        }

        handView.apply {
            this.x = x
            this.y = y
        }
    }

    private fun startHandDrawableAnimation() {
        (handView.drawable as AnimationDrawable).start()
    }

    /**
     * Shows the root, places the views and fades the hand in. After 2000 ms it plays one click at
     * the same point; the timer emits once, so only one click follows.
     */
    fun playLoopAnimation(toX: Float, toY: Float) {
        binding.root.visibility = VISIBLE
        positionViewsAt(toX, toY)
        showHandWithAlpha { /* Do nothing on end animation action */ }
        disposables.add(
            Observable.timer(
                2000,
                TimeUnit.MILLISECONDS
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Cancels the fade set, if it is still current, without running its listener
                    // before the click replaces it.
                    stopAnimationClick()
                    playAnimationClick(
                        toX,
                        toY
                    ) { /* Do nothing on end animation action */ }
                }
        )
    }

    companion object

    /** Runs the given action once the hand's alpha animation ends. */
    private class HandAlphaAnimationListener(private val onAnimationEndedAction: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            onAnimationEndedAction()
        }
    }
}
