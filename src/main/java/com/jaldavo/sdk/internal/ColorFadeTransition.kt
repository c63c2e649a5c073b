/*
 * Drives an ImageView's color filter as a Visibility transition: on appear it blends from
 * startColor to endColor, and on disappear it blends back from endColor to startColor. Each
 * override builds a ValueAnimator running from 0 to 1, and ArgbEvaluator uses the animated
 * fraction to compute the tint for each frame.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.transition.TransitionValues
import androidx.transition.Visibility

/** Animates an [ImageView]'s color filter between two colors on appear and disappear. */
class ColorFadeTransition(private val startColor: Int, private val endColor: Int) : Visibility() {

  private fun createAppearAnimator(endView: View?): Animator {
    val animator = ValueAnimator()
    animator.setFloatValues(0f, 1f)
    // Views that are not ImageViews are silently ignored, so the animator still runs but has no
    // visible effect.
    animator.addUpdateListener { animation ->
      val fraction = animation.animatedFraction
      (endView as? ImageView)?.setColorFilter(
        ArgbEvaluator().evaluate(fraction, startColor, endColor) as Int
      )
    }
    return animator
  }

  override fun onAppear(
    sceneRoot: ViewGroup,
    view: View,
    startValues: TransitionValues?,
    endValues: TransitionValues?,
  ): Animator {
    // Animates the end-state view, which may be null, in which case updates do nothing.
    return createAppearAnimator(endValues?.view)
  }

  private fun createDisappearAnimator(endView: View?): Animator {
    val animator = ValueAnimator()
    animator.setFloatValues(0f, 1f)
    animator.addUpdateListener { animation ->
      val fraction = animation.animatedFraction
      (endView as? ImageView)?.setColorFilter(
        ArgbEvaluator().evaluate(fraction, endColor, startColor) as Int
      )
    }
    return animator
  }

  override fun onDisappear(
    sceneRoot: ViewGroup,
    view: View,
    startValues: TransitionValues?,
    endValues: TransitionValues?,
  ): Animator {
    // Unlike onAppear, this animates the passed view rather than the end values' view.
    return createDisappearAnimator(view)
  }
}
