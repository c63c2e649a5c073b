/*
 * Rotates a view around its X axis from one angle to another, both fixed at construction. As with
 * a fixed-value transition, the capture methods store the two angles rather than reading the view,
 * so every view gets an animator. createAnimator animates View.ROTATION_X on the view in the end
 * scene from startRotation to endRotation.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public class FlipTransition extends Transition {
  private String transitionKey;
  private float startRotation;
  private float endRotation;
  private String[] transitionProperties;

  public FlipTransition(float rotationStart, float rotationEnd) {
    startRotation = rotationStart;
    endRotation = rotationEnd;
    // The key includes both angles, so flips with different angles get different keys; for
    // example, (0, 90) gives "puzzle:flip:rotationx0.090.0".
    transitionKey = "puzzle:flip:rotationx" + rotationStart + rotationEnd;
    transitionProperties = new String[]{transitionKey};
  }

  @Override
  public void captureEndValues(TransitionValues transitionValues) {
    transitionValues.values.put(transitionKey, endRotation);
  }

  @Override
  public void captureStartValues(TransitionValues transitionValues) {
    transitionValues.values.put(transitionKey, startRotation);
  }

  @Override
  public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
    // A view with no end state gets no animator and is left as it is.
    if (endValues == null || endValues.view == null) {
      return null;
    }

    View target = endValues.view;
    return ObjectAnimator.ofFloat(target, View.ROTATION_X, startRotation, endRotation);
  }

  @Override
  public String[] getTransitionProperties() {
    return transitionProperties;
  }
}
