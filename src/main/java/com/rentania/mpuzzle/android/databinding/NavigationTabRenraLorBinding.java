/*
 * Wraps the root of the navigation_tab_cross_bonus layout, which is a RenraLorTabShimmerFrame
 * rather than a plain layout. getRoot returns that specific type, so callers get the root without
 * casting. inflate builds the tree and calls bind, which checks only the root.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.RenraLorTabShimmerFrame;
import com.rentania.mpuzzle.gp.R;

public final class NavigationTabRenraLorBinding implements ViewBinding {
  @NonNull
  private final RenraLorTabShimmerFrame rootView;

  private NavigationTabRenraLorBinding(@NonNull RenraLorTabShimmerFrame rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RenraLorTabShimmerFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationTabRenraLorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationTabRenraLorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and the root is added by hand only when
    // attachToParent is true. In that case parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.navigation_tab_cross_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationTabRenraLorBinding bind(@NonNull View rootView) {
    // With no child ids to look up, null is the only absence this bind can detect. It is reported
    // with the message "rootView" instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a RenraLorTabShimmerFrame, or this cast throws ClassCastException.
    return new NavigationTabRenraLorBinding((RenraLorTabShimmerFrame) rootView);
  }
}
