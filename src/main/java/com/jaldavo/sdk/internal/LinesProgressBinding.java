/*
 * Wraps a view tree whose root is a FrameLayout with two children found by ViewIds14 IDs, a
 * FrameLayout and a LinearLayout. bind is the only way to build an instance, and it either returns
 * a binding with both children set or throws an exception that names the missing ID.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class LinesProgressBinding implements RootViewHolder {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout linesContainer;

  @NonNull
  public final LinearLayout progressContainer;

  private LinesProgressBinding(@NonNull FrameLayout root, @NonNull FrameLayout linesContainer,
      @NonNull LinearLayout progressContainer) {
    this.root = root;
    this.linesContainer = linesContainer;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * id is set before each lookup, so after a break it holds the child that was not found.
   * linesContainer is checked first, so if both children are absent the message names
   * linesContainer.
   */
  @NonNull
  public static LinesProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds14.linesContainer;
      FrameLayout linesContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (linesContainer == null) {
        break missingId;
      }

      id = ViewIds14.progressContainer;
      LinearLayout progressContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a FrameLayout
      // fails here with ClassCastException.
      return new LinesProgressBinding((FrameLayout) rootView, linesContainer, progressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
