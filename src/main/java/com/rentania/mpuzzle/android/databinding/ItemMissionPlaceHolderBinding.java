/*
 * Wraps the FrameLayout root of the item_mission_place_holder layout, which has no child views
 * bound, so the binding holds only its root. inflate builds the layout and passes it to bind,
 * which just checks and casts the view.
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

import java.util.Objects;

public final class ItemMissionPlaceHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemMissionPlaceHolderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissionPlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissionPlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mission_place_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionPlaceHolderBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. A null view throws NullPointerException with the message
    // rootView, since there are no children to look up.
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a FrameLayout fails here with ClassCastException.
    return new ItemMissionPlaceHolderBinding((FrameLayout) rootView);
  }
}
