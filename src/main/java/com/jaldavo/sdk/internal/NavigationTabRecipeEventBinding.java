/*
 * View binding for a navigation tab layout holding a clickable icon and a timer text. inflate
 * creates the layout and hands it to bind, which looks up both children by id and fails with the
 * resource name of the first one it cannot find.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import androidx.viewbinding.ViewBindings;

public final class NavigationTabRecipeEventBinding implements RootViewHolder {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ClickableImageView icon;

  @NonNull
  public final TimerTextView timer;

  private NavigationTabRecipeEventBinding(@NonNull FrameLayout root,
      @NonNull ClickableImageView icon, @NonNull TimerTextView timer) {
    this.root = root;
    this.icon = icon;
    this.timer = timer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavigationTabRecipeEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards; with attachToParent true a null parent
    // throws at addView.
    View root = inflater.inflate(ViewResourceIds.navigation_tab_recipe_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationTabRecipeEventBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that could not be found.
    int id;
    // id keeps the last id tried, so after a break it names the missing view; for example a
    // missing timer leaves id at CardIds.timer.
    missingId: {
      id = CardIds.icon;
      ClickableImageView icon = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = CardIds.timer;
      TimerTextView timer = (TimerTextView) ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new NavigationTabRecipeEventBinding((FrameLayout) rootView, icon, timer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
