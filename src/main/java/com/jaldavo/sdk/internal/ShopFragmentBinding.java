/*
 * View binding for the shop fragment layout that holds the root ConstraintLayout and seven
 * required child views as public final fields. inflate creates the layout from an inflater and
 * hands it to bind. bind looks up each child by ID and either returns a binding with all seven or
 * throws, naming the first view it could not find. The constructor is private, so a binding is
 * built only through these two static methods.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.branedor.navigation.BraneDorNavigationTab;
import com.rentania.mpuzzle.android.game.fragments.branedor.navigation.BraneDorNewBigIcon;
import com.rentania.mpuzzle.android.widget.LinearGradientView;
import com.rentania.mpuzzle.android.widget.ScrollableBitmapView;
import com.rentania.mpuzzle.android.widget.SearchView;

public final class ShopFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, the method of the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollableBitmapView bgPattern;

  @NonNull
  public final LinearGradientView gradient;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final BraneDorNavigationTab navigationTab;

  @NonNull
  public final BraneDorNewBigIcon navigationTabNew;

  @NonNull
  public final SearchView search;

  @NonNull
  public final ImageView shadow;

  private ShopFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollableBitmapView bgPattern, @NonNull LinearGradientView gradient,
      @NonNull RecyclerView list, @NonNull BraneDorNavigationTab navigationTab,
      @NonNull BraneDorNewBigIcon navigationTabNew, @NonNull SearchView search,
      @NonNull ImageView shadow) {
    this.rootView = rootView;
    this.bgPattern = bgPattern;
    this.gradient = gradient;
    this.list = list;
    this.navigationTab = navigationTab;
    this.navigationTabNew = navigationTabNew;
    this.search = search;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachment off, so the parent only supplies layout parameters;
    // attaching happens separately below, and a null parent with attachToParent set fails at
    // addView.
    View root = inflater.inflate(ShopResourceIds.shop_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its ID.
    int id;
    // Labeled block: a missing view breaks out past the return while id still holds the ID that
    // failed, so the code after the block can report it.
    missingId: {
      id = ViewIds6.bg_pattern;
      ScrollableBitmapView bgPattern = ViewBindings.findChildViewById(rootView, id);
      if (bgPattern == null) {
        break missingId;
      }

      id = ViewIds6.gradient_bg;
      LinearGradientView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = ViewIds6.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds6.navigation_tab_conversion_offer;
      BraneDorNavigationTab navigationTab = ViewBindings.findChildViewById(rootView, id);
      if (navigationTab == null) {
        break missingId;
      }

      id = ViewIds6.navigation_tab_conversion_offer_new;
      BraneDorNewBigIcon navigationTabNew = ViewBindings.findChildViewById(rootView, id);
      if (navigationTabNew == null) {
        break missingId;
      }

      id = ViewIds6.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = ViewIds6.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other view type fails this cast with a
      // ClassCastException.
      return new ShopFragmentBinding((ConstraintLayout) rootView, bgPattern, gradient, list,
          navigationTab, navigationTabNew, search, shadow);
    }
    // Example: if the search view is absent, id is ViewIds6.search and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
