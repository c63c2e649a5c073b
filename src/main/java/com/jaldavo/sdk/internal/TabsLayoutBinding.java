/*
 * View binding for a ConstraintLayout root that holds a TabLayout and a FrameLayout. bind looks up
 * each child by id. The first missing child breaks out of the labeled block, so the error names
 * that resource; otherwise bind returns a binding that exposes both views and the root.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

public final class TabsLayoutBinding implements RootViewHolder {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout tabsHolder;

  private TabsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout tabsHolder) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tabsHolder = tabsHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so after a break it names the missing
    // view. The tab layout is checked first, so when both views are missing, its id is the one
    // reported.
    missingId: {
      id = MissionCardIds.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = MissionCardIds.tabs_holder;
      FrameLayout tabsHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabsHolder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new TabsLayoutBinding((ConstraintLayout) rootView, tabLayout, tabsHolder);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
