/*
 * Holds typed references to the views of the shop category layout. inflate builds the layout from
 * ShopLayouts.shop_category_fragment and hands its root to bind. bind looks up five required
 * children by id and packs them, with the root, into one immutable object. Callers reach the
 * children through the public final fields and the root through getRoot. A missing child makes
 * bind throw instead of returning a partial binding.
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

import com.rentania.mpuzzle.android.widget.LinearGradientView;
import com.rentania.mpuzzle.android.widget.ScrollableBitmapView;
import com.rentania.mpuzzle.android.widget.SearchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import shop.res.ShopIds;
import shop.res.ShopLayouts;

/**
 * A view binding class for the layout R.layout.shop_category_fragment.
 */
public final class ShopCategoryFragmentBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearGradientView backgroundGradient;

  @NonNull
  public final ScrollableBitmapView backgroundPattern;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SearchView search;

  @NonNull
  public final ImageView shadow;

  private ShopCategoryFragmentBinding(
    @NonNull ConstraintLayout root,
    @NonNull LinearGradientView backgroundGradient,
    @NonNull ScrollableBitmapView backgroundPattern,
    @NonNull RecyclerView list,
    @NonNull SearchView search,
    @NonNull ImageView shadow) {

    this.root = root;
    this.backgroundGradient = backgroundGradient;
    this.backgroundPattern = backgroundPattern;
    this.list = list;
    this.search = search;
    this.shadow = shadow;
  }

  @NonNull
  public static ShopCategoryFragmentBinding bind(@NonNull View view) {
    // Reassigned before each lookup, so when a lookup fails it still holds the id of the first
    // missing view for the error message.
    int id;
    id = ShopIds.bg_gradient;
    LinearGradientView backgroundGradient;
    // Lookups run in a fixed order and stop at the first null. A view found under an id but of
    // another class fails the cast with ClassCastException instead.
    if ((backgroundGradient = (LinearGradientView) ViewBindings.findChildViewById(view, id)) != null) {
      id = ShopIds.bg_pattern;
      ScrollableBitmapView backgroundPattern;
      if ((backgroundPattern = (ScrollableBitmapView) ViewBindings.findChildViewById(view, id)) != null) {
        id = ShopIds.list;
        RecyclerView list;
        if ((list = (RecyclerView) ViewBindings.findChildViewById(view, id)) != null) {
          id = ShopIds.search;
          SearchView search;
          if ((search = (SearchView) ViewBindings.findChildViewById(view, id)) != null) {
            id = ShopIds.shadow;
            ImageView shadow;
            if ((shadow = (ImageView) ViewBindings.findChildViewById(view, id)) != null) {
              // Reached only when all five lookups returned a view.
              return new ShopCategoryFragmentBinding((ConstraintLayout) view, backgroundGradient, backgroundPattern, list, search, shadow);
            }
          }
        }
      }
    }
    // Example: if the search view is absent, id equals ShopIds.search here and the message names
    // that resource.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShopCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false still lets the parent supply layout parameters
    // for the root; attaching is left to the next step.
    View root = inflater.inflate(ShopLayouts.shop_category_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
