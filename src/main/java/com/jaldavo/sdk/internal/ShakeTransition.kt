/*
 * Provides a visibility transition that shakes a view horizontally when it appears or disappears.
 * Each animator runs translationX linearly through 0, distance, 0, -distance and 0. It then
 * repeats count more times, so a count of 2 gives three full shakes.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.transition.TransitionValues
import androidx.transition.Visibility

class ShakeTransition(
  private val distance: Float,
  private val count: Int,
) : Visibility() {

  private fun createShakeAnimator(view: View?): Animator {
    return ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
      0f, distance, 0f, -distance, 0f).apply {
      interpolator = LinearInterpolator()
      repeatCount = count
    }
  }

  /**
   * When endValues is null, a null target is passed to the animator.
   */
  override fun onAppear(
    sceneRoot: ViewGroup,
    view: View,
    startValues: TransitionValues?,
    endValues: TransitionValues?,
  ): Animator =
    createShakeAnimator(endValues?.view)

  /**
   * Appearing animates the view from endValues; disappearing animates the view parameter.
   */
  override fun onDisappear(
    sceneRoot: ViewGroup,
    view: View,
    startValues: TransitionValues?,
    endValues: TransitionValues?,
  ): Animator =
    createShakeAnimator(view)
}
