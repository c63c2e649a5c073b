package com.rentania.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver

/**
 * Layout callbacks, inflation and small view helpers.
 */
object ViewUtils4 {
    private const val CLICK_SCALE = 0.9f
    private const val CLICK_DURATION = 100L

    /**
     * Runs the action at once when the view is already laid out, otherwise after its next layout.
     */
    @JvmStatic
    fun runWhenLaidOut(view: View, action: Runnable) {
        if (view.isLaidOut && !view.isLayoutRequested) {
            action.run()
        } else {
            runAfterLayout(view, action)
        }
    }

    /**
     * Runs the action once, after the view's next layout pass.
     */
    @JvmStatic
    fun runAfterLayout(view: View, action: Runnable) {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                v.removeOnLayoutChangeListener(this)
                action.run()
            }
        })
    }

    @JvmStatic
    fun doOnLayout(view: View, action: () -> Unit) = runWhenLaidOut(view) { action() }

    /**
     * Runs the action once, on the next global layout of the view's tree.
     */
    @JvmStatic
    fun whenGlobalLayout(view: View, action: () -> Unit) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                action()
            }
        })
    }

    /**
     * A short press-in and back, as feedback for a tap.
     */
    @JvmStatic
    fun animateClick(view: View) {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, CLICK_SCALE, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, CLICK_SCALE, 1f)
            )
            duration = CLICK_DURATION
        }.start()
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun inflate(context: Context, layoutId: Int): View = LayoutInflater.from(context).inflate(layoutId, null)

    @JvmStatic
    fun getScreenSize(activity: Activity): Size2 = ViewUtils.getScreenSize(activity)
}
