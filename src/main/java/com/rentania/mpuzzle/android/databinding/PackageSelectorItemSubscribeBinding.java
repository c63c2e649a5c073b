/*
 * Holds typed references to the RelativeLayout root of the package_selector_item_subscribe layout
 * and its four child views, so callers skip repeated lookups. Either inflate overload loads the
 * layout and hands the root to bind. bind resolves every child once and builds the holder, or
 * throws on the first id it cannot find.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is final, so a
 * binding keeps pointing at the views it was built with.
 */
public final class PackageSelectorItemSubscribeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickableImageView itemBg;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout timerContainer;

  @NonNull
  public final ClickableImageView timerRibbon;

  private PackageSelectorItemSubscribeBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickableImageView itemBg, @NonNull TextView name,
      @NonNull FrameLayout timerContainer, @NonNull ClickableImageView timerRibbon) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.name = name;
    this.timerContainer = timerContainer;
    this.timerRibbon = timerRibbon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from parent
    // without adding the view, which leaves attaching to the step below.
    View root = inflater.inflate(R.layout.package_selector_item_subscribe, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemSubscribeBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be reported.
    int id;
    // The lookups run in a fixed order and leave the block at the first null, so only the first
    // missing view is reported even if several are absent; success returns from inside the block.
    missingId: {
      id = R.id.item_bg;
      ClickableImageView itemBg = rootView.findViewById(id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // This id is read through a different R class than the other three, but the search still
      // runs over this root's own view tree.
      id = com.evrito.mopub.R.id.timer_container;
      FrameLayout timerContainer = rootView.findViewById(id);
      if (timerContainer == null) {
        break missingId;
      }

      id = R.id.timer_ribbon;
      ClickableImageView timerRibbon = rootView.findViewById(id);
      if (timerRibbon == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type raises ClassCastException
      // rather than the missing-view error.
      return new PackageSelectorItemSubscribeBinding((RelativeLayout) rootView, itemBg, name,
          timerContainer, timerRibbon);
    }
    // getResourceName gives the package-qualified name, for example package:id/timer_ribbon when
    // that view is absent; an id with no resource entry throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
