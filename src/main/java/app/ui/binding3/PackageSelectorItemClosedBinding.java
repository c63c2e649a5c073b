/*
 * Binds the package_selector_item_closed layout. Its ConstraintLayout root holds seven required
 * children: five ClickableImageViews, a ClickableTextView and a plain ImageView. inflate creates
 * the tree and then calls bind, which can also wrap a tree inflated elsewhere. bind resolves the
 * children in a fixed order and throws, naming the first missing id, if any is absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

public final class PackageSelectorItemClosedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field types must match the classes used for these ids in the layout. bind assigns each
   * lookup to exactly these types, so a plain ImageView under badge_description would throw
   * ClassCastException.
   */
  @NonNull
  public final ClickableImageView badgeDescription;

  @NonNull
  public final ClickableImageView badgeShop;

  @NonNull
  public final ClickableImageView image;

  @NonNull
  public final ClickableImageView itemBg;

  @NonNull
  public final ClickableTextView name;

  /**
   * nameSubstrate is the one child bound as a plain ImageView, so the Clickable widget API is not
   * available on it through this binding.
   */
  @NonNull
  public final ImageView nameSubstrate;

  @NonNull
  public final ClickableImageView ribbon;

  private PackageSelectorItemClosedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView badgeDescription, @NonNull ClickableImageView badgeShop,
      @NonNull ClickableImageView image, @NonNull ClickableImageView itemBg,
      @NonNull ClickableTextView name, @NonNull ImageView nameSubstrate,
      @NonNull ClickableImageView ribbon) {
    this.rootView = rootView;
    this.badgeDescription = badgeDescription;
    this.badgeShop = badgeShop;
    this.image = image;
    this.itemBg = itemBg;
    this.name = name;
    this.nameSubstrate = nameSubstrate;
    this.ribbon = ribbon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemClosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. The root is attached separately so that bind
    // always works on the item's own root.
    View root = inflater.inflate(ViewIdResources.package_selector_item_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemClosedBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a miss reports the missing view.
    int id;
    // All seven lookups must succeed for the return at the end of this block to be reached. Any
    // miss skips to the throw.
    missingId: {
      id = AppResourceIds.badge_description;
      ClickableImageView badgeDescription = ViewBindings.findChildViewById(rootView, id);
      if (badgeDescription == null) {
        break missingId;
      }

      id = AppResourceIds.badge_shop;
      ClickableImageView badgeShop = ViewBindings.findChildViewById(rootView, id);
      if (badgeShop == null) {
        break missingId;
      }

      // The ids image, item_bg, name and name_substrate are also bound by
      // PackageSelectorItemDownloadBinding, but with different classes. The class a lookup returns
      // depends on which layout was inflated, not on the id.
      id = AppResourceIds.image;
      ClickableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = AppResourceIds.item_bg;
      ClickableImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = AppResourceIds.name;
      ClickableTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = AppResourceIds.name_substrate;
      ImageView nameSubstrate = ViewBindings.findChildViewById(rootView, id);
      if (nameSubstrate == null) {
        break missingId;
      }

      id = AppResourceIds.ribbon;
      ClickableImageView ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new PackageSelectorItemClosedBinding((ConstraintLayout) rootView, badgeDescription,
          badgeShop, image, itemBg, name, nameSubstrate, ribbon);
    }
    // The id's resource name goes into the message, e.g. the entry for ribbon when only that
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
