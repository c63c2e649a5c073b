/*
 * Binds the shop menu layout: a ConstraintLayout root with a header, its divider, a back image, a
 * navigation list and a scroll view. bind resolves all five children by id in a fixed order and
 * throws if any is absent. inflate creates the layout first and then delegates to bind.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class FragmentShopMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout header;

  /**
   * Typed as plain View, so callers get no subclass-specific methods on the divider.
   */
  @NonNull
  public final View headerDivider;

  @NonNull
  public final ImageView menuBack;

  @NonNull
  public final LinearLayout navigationList;

  @NonNull
  public final ScrollView navigationScroll;

  private FragmentShopMenuBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout header,
      @NonNull View headerDivider, @NonNull ImageView menuBack,
      @NonNull LinearLayout navigationList, @NonNull ScrollView navigationScroll) {
    this.rootView = rootView;
    this.header = header;
    this.headerDivider = headerDivider;
    this.menuBack = menuBack;
    this.navigationList = navigationList;
    this.navigationScroll = navigationScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the caller must place it in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shop_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopMenuBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. A failed check breaks out with this value still set, so
    // the message after the block names that view.
    int id;
    missingId: {
      id = R.id.header;
      FrameLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View headerDivider = rootView.findViewById(id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.menu_back;
      ImageView menuBack = rootView.findViewById(id);
      if (menuBack == null) {
        break missingId;
      }

      id = R.id.navigation_list;
      // findViewById searches the whole subtree, so each of these views may sit at any depth under
      // the root, not only as a direct child.
      LinearLayout navigationList = rootView.findViewById(id);
      if (navigationList == null) {
        break missingId;
      }

      id = R.id.navigation_scroll;
      ScrollView navigationScroll = rootView.findViewById(id);
      if (navigationScroll == null) {
        break missingId;
      }

      // All five views are non-null here. The cast requires the root to be a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new FragmentShopMenuBinding((ConstraintLayout) rootView, header, headerDivider,
          menuBack, navigationList, navigationScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
