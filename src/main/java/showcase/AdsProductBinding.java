/*
 * Binds the showcase ads product layout, a ConstraintLayout root with six required children.
 * inflate builds the tree from Layouts.showcase_ads_product and hands the root to bind. bind
 * resolves every child by ID before constructing the binding, so no field of a returned binding is
 * null.
 */
package showcase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.showcase.res.Ids;
import app.showcase.res.Layouts;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

public final class AdsProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView badgeShop;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View clickableArea;

  @NonNull
  public final ClickableImageView coverImage;

  @NonNull
  public final ClickableImageView itemBg;

  @NonNull
  public final ClickableTextView name;

  @NonNull
  public final ImageView nameSubstrate;

  private AdsProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView badgeShop, @NonNull View clickableArea,
      @NonNull ClickableImageView coverImage, @NonNull ClickableImageView itemBg,
      @NonNull ClickableTextView name, @NonNull ImageView nameSubstrate) {
    this.rootView = rootView;
    this.badgeShop = badgeShop;
    this.clickableArea = clickableArea;
    this.coverImage = coverImage;
    this.itemBg = itemBg;
    this.name = name;
    this.nameSubstrate = nameSubstrate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's layout_ attributes, so the root gets
    // layout params only when the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.showcase_ads_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsProductBinding bind(@NonNull View rootView) {
    // The first missing child's ID is reported in the exception.
    int id;
    // Lookups run in field order and stop at the first miss; if both cover_image and name are
    // absent, only cover_image appears in the message.
    missingId: {
      ClickableImageView badgeShop = ViewBindings.findChildViewById(rootView, Ids.badge_shop);
      if (badgeShop == null) {
        id = Ids.badge_shop;
        break missingId;
      }

      View clickableArea = ViewBindings.findChildViewById(rootView, Ids.clickableArea);
      if (clickableArea == null) {
        id = Ids.clickableArea;
        break missingId;
      }

      ClickableImageView coverImage = ViewBindings.findChildViewById(rootView, Ids.cover_image);
      if (coverImage == null) {
        id = Ids.cover_image;
        break missingId;
      }

      ClickableImageView itemBg = ViewBindings.findChildViewById(rootView, Ids.item_bg);
      if (itemBg == null) {
        id = Ids.item_bg;
        break missingId;
      }

      ClickableTextView name = ViewBindings.findChildViewById(rootView, Ids.name);
      if (name == null) {
        id = Ids.name;
        break missingId;
      }

      ImageView nameSubstrate = ViewBindings.findChildViewById(rootView, Ids.name_substrate);
      if (nameSubstrate == null) {
        id = Ids.name_substrate;
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException
      // here, after all six lookups have succeeded.
      return new AdsProductBinding((ConstraintLayout) rootView, badgeShop, clickableArea,
          coverImage, itemBg, name, nameSubstrate);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
