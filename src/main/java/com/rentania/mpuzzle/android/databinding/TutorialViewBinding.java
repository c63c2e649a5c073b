/*
 * Binds the two child views of the tutorial_view layout, under a FrameLayout root: an
 * AnimatedHandClickView and a FocusView. inflate builds the layout and optionally adds it to a
 * parent, then calls bind. bind looks up the two views in order and builds the holder only if both
 * are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.focus.FocusView;
import com.rentania.mpuzzle.android.widget.tutorial.AnimatedHandClickView;
import com.rentania.mpuzzle.gp.R;

public final class TutorialViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AnimatedHandClickView animatedHandClickView;

  @NonNull
  public final FocusView focusView;

  private TutorialViewBinding(@NonNull FrameLayout rootView,
      @NonNull AnimatedHandClickView animatedHandClickView, @NonNull FocusView focusView) {
    this.rootView = rootView;
    this.animatedHandClickView = animatedHandClickView;
    this.focusView = focusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the FrameLayout root that bind needs.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.tutorial_view, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Unlike the other ids here, this one and focusView use camel case, and R.id names them
      // exactly that way.
      id = R.id.animatedHandClickView;
      AnimatedHandClickView animatedHandClickView = rootView.findViewById(id);
      if (animatedHandClickView == null) {
        break missingId;
      }

      // Reached only when the hand view was found. If focusView is then missing, id now equals
      // R.id.focusView, and the message names that id rather than the first one.
      id = R.id.focusView;
      FocusView focusView = rootView.findViewById(id);
      if (focusView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new TutorialViewBinding((FrameLayout) rootView, animatedHandClickView, focusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
