/*
 * Fades the entering view in from fully transparent to fully opaque. Both capture methods store
 * fixed alpha values of 0 and 1 under one key instead of reading the view, so the start and end
 * values always differ. createAnimator ignores those captured maps and animates View.ALPHA from
 * startAlpha to endAlpha on the view in the end scene.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import org.jetbrains.annotations.NotNull;

public class FadeInTransition extends Transition {
  private String transitionKey = "puzzle:fade:in";

  private float startAlpha = 0;
  private float endAlpha = 1f;
  private String[] transitionProperties = new String[]{transitionKey};

  @Override
  public void captureEndValues(@NotNull TransitionValues transitionValues) {
    transitionValues.values.put(transitionKey, endAlpha);
  }

  @Override
  public void captureStartValues(@NotNull TransitionValues transitionValues) {
    transitionValues.values.put(transitionKey, startAlpha);
  }

  @Override
  public Animator createAnimator(@NotNull ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
    // A view with no end state gets no animator and is left as it is.
    if (endValues == null || endValues.view == null) {
      return null;
    }
    View target = endValues.view;
    return ObjectAnimator.ofFloat(target, View.ALPHA, startAlpha, endAlpha);
  }

  @Override
  public String[] getTransitionProperties() {
    return transitionProperties;
  }
}
