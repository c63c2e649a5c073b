/*
 * Wraps the root FrameLayout of the navigation_tab_feed layout with no child fields. Inflating and
 * binding follow the same route as the other bindings, but bind has no child ids to check.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class NavigationTabFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private NavigationTabFeedBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationTabFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationTabFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only LayoutParams for the root. Attaching happens on the next lines and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.navigation_tab_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationTabFeedBinding bind(@NonNull View rootView) {
    // A null view fails here with message "rootView". A root that is not a FrameLayout fails at
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NavigationTabFeedBinding((FrameLayout) rootView);
  }
}
