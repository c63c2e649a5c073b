/*
 * Visibility transition that slides views vertically: an appearing view moves from riseHeight
 * above its place down to rest, and a disappearing view moves from rest up by riseHeight.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility

class RiseVisibility(private val riseHeight: Float) : Visibility() {
  override fun onAppear(
    sceneRoot: ViewGroup,
    view: View,
    startValues: TransitionValues?,
    endValues: TransitionValues?
  ): Animator {
    // Animates the view held in endValues, from -riseHeight to 0 on the Y translation.
    return ObjectAnimator.ofFloat(endValues?.view, View.TRANSLATION_Y, -riseHeight, 0f)
  }

  override fun onDisappear(
    sceneRoot: ViewGroup,
    view: View,
    startValues: TransitionValues?,
    endValues: TransitionValues?
  ): Animator {
    // Ends at -riseHeight, so with riseHeight 40 the view moves 40 pixels up as it leaves.
    return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -riseHeight)
  }
}
