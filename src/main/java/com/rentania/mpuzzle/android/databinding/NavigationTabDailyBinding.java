/*
 * Wraps the root FrameLayout of the navigation_tab_daily layout and exposes no child views. The
 * inflate overloads build the tree and call bind, which only checks and casts the root.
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

public final class NavigationTabDailyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private NavigationTabDailyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationTabDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationTabDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, the inflater never attaches. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.navigation_tab_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationTabDailyBinding bind(@NonNull View rootView) {
    // bind looks up no child ids, so this null test with message "rootView" and the FrameLayout
    // cast below are its only checks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NavigationTabDailyBinding((FrameLayout) rootView);
  }
}
