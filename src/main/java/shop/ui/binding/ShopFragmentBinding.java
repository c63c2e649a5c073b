/*
 * Binds the main shop layout to typed references. Seven child views are looked up by id and stored
 * as public final fields, and the root is exposed through getRoot. Both inflate overloads build
 * the layout from ShopLayouts.shop_fragment and pass its root to bind. bind either returns a
 * complete binding or throws naming the first view it could not find.
 */
package shop.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.fragments.branedor.navigation.BraneDorNavigationTab;
import com.rentania.mpuzzle.android.game.fragments.branedor.navigation.BraneDorNewBigIcon;
import com.rentania.mpuzzle.android.widget.LinearGradientView;
import com.rentania.mpuzzle.android.widget.ScrollableBitmapView;
import com.rentania.mpuzzle.android.widget.SearchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import shop.res.ShopIds;
import shop.res.ShopLayouts;

/**
 * A view binding class for the layout R.layout.shop_fragment.
 */
public final class ShopFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind means the bound view must be a ConstraintLayout, or a
   * ClassCastException follows.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ScrollableBitmapView backgroundPattern;

  @NonNull
  public final LinearGradientView gradientBackground;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final BraneDorNavigationTab braneDorTab;

  @NonNull
  public final BraneDorNewBigIcon braneDorNewIcon;

  @NonNull
  public final SearchView search;

  @NonNull
  public final ImageView shadow;

  private ShopFragmentBinding(
    @NonNull ConstraintLayout root,
    @NonNull ScrollableBitmapView backgroundPattern,
    @NonNull LinearGradientView gradientBackground,
    @NonNull RecyclerView list,
    @NonNull BraneDorNavigationTab braneDorTab,
    @NonNull BraneDorNewBigIcon braneDorNewIcon,
    @NonNull SearchView search,
    @NonNull ImageView shadow) {

    this.root = root;
    this.backgroundPattern = backgroundPattern;
    this.gradientBackground = gradientBackground;
    this.list = list;
    this.braneDorTab = braneDorTab;
    this.braneDorNewIcon = braneDorNewIcon;
    this.search = search;
    this.shadow = shadow;
  }

  @NonNull
  public static ShopFragmentBinding bind(@NonNull View view) {
    // Always holds the id of the lookup in progress. After a failed lookup it therefore identifies
    // the missing view for the message below.
    int id;
    id = ShopIds.bg_pattern;
    ScrollableBitmapView backgroundPattern;
    // The nested checks run in declaration order: background pattern, gradient, list, the two
    // navigation views, search, shadow. A null at any step skips all later lookups.
    if ((backgroundPattern = (ScrollableBitmapView) ViewBindings.findChildViewById(view, id)) != null) {
      id = ShopIds.gradient_bg;
      LinearGradientView gradientBackground;
      if ((gradientBackground = (LinearGradientView) ViewBindings.findChildViewById(view, id)) != null) {
        id = ShopIds.list;
        RecyclerView list;
        if ((list = (RecyclerView) ViewBindings.findChildViewById(view, id)) != null) {
          // The braneDorTab field is filled from the navigation_tab_conversion_offer id, so field
          // names and resource ids differ here.
          id = ShopIds.navigation_tab_conversion_offer;
          BraneDorNavigationTab braneDorTab;
          if ((braneDorTab = (BraneDorNavigationTab) ViewBindings.findChildViewById(view, id)) != null) {
            id = ShopIds.navigation_tab_conversion_offer_new;
            BraneDorNewBigIcon braneDorNewIcon;
            if ((braneDorNewIcon = (BraneDorNewBigIcon) ViewBindings.findChildViewById(view, id)) != null) {
              id = ShopIds.search;
              SearchView search;
              if ((search = (SearchView) ViewBindings.findChildViewById(view, id)) != null) {
                id = ShopIds.shadow;
                ImageView shadow;
                if ((shadow = (ImageView) ViewBindings.findChildViewById(view, id)) != null) {
                  // All seven views were found, so every NonNull field receives a real view.
                  return new ShopFragmentBinding((ConstraintLayout) view, backgroundPattern, gradientBackground, list, braneDorTab, braneDorNewIcon, search, shadow);
                }
              }
            }
          }
        }
      }
    }
    // Example: if list is found but navigation_tab_conversion_offer is not, id still equals that
    // tab's id, and the exception message carries its resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and is not attached. The
    // caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters at this point; attachment happens
    // separately below.
    View root = inflater.inflate(ShopLayouts.shop_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would throw NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same root object that bind received, cast to ConstraintLayout.
    return root;
  }
}
