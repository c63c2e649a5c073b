/*
 * Binds the showcase ads category layout, a ConstraintLayout root holding two ClickableImageView
 * children. Either inflate overload builds the tree from Layouts.showcase_ads_category and passes
 * its root to bind. bind finds each required child by ID and throws NullPointerException naming
 * the first one missing, so a returned binding always has every field set.
 */
package showcase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.showcase.res.Ids;
import app.showcase.res.Layouts;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class AdsCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView adsCategoryImage;

  @NonNull
  public final ClickableImageView itemBg;

  private AdsCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView adsCategoryImage, @NonNull ClickableImageView itemBg) {
    this.rootView = rootView;
    this.adsCategoryImage = adsCategoryImage;
    this.itemBg = itemBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and attaching is done by addView
    // afterwards so the inflated root, not the parent, reaches bind; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(Layouts.showcase_ads_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsCategoryBinding bind(@NonNull View rootView) {
    // The first missing child's ID is reported in the exception.
    int id;
    missingId: {
      ClickableImageView adsCategoryImage = ViewBindings.findChildViewById(rootView, Ids.ads_category_image);
      if (adsCategoryImage == null) {
        id = Ids.ads_category_image;
        break missingId;
      }

      ClickableImageView itemBg = ViewBindings.findChildViewById(rootView, Ids.item_bg);
      if (itemBg == null) {
        id = Ids.item_bg;
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; calling bind on any other view
      // type throws ClassCastException.
      return new AdsCategoryBinding((ConstraintLayout) rootView, adsCategoryImage, itemBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
