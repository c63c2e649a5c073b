/*
 * Binds the shop variant of a bottom navigation item, which adds a sale ribbon image, its text and
 * a ConstraintLayout Group to the icon, divider and tab label. Inflating
 * item_bottom_navigation_shop and calling bind are the two ways in. bind resolves all six children
 * by id and throws, naming the id, if any is absent. The Group is found and stored like any other
 * child, though it is a layout helper rather than a drawn view.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

public final class ItemBottomNavigationShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ClickableImageView icon;

  @NonNull
  public final ImageView rightDivider;

  @NonNull
  public final ClickableImageView saleRibbon;

  /**
   * A ConstraintLayout helper: setting its visibility changes the visibility of the views it
   * references in the layout.
   */
  @NonNull
  public final Group saleRibbonGroup;

  @NonNull
  public final ClickableTextView saleRibbonText;

  @NonNull
  public final ClickableTextView tabName;

  private ItemBottomNavigationShopBinding(@NonNull ConstraintLayout root,
      @NonNull ClickableImageView icon, @NonNull ImageView rightDivider,
      @NonNull ClickableImageView saleRibbon, @NonNull Group saleRibbonGroup,
      @NonNull ClickableTextView saleRibbonText, @NonNull ClickableTextView tabName) {
    this.root = root;
    this.icon = icon;
    this.rightDivider = rightDivider;
    this.saleRibbon = saleRibbon;
    this.saleRibbonGroup = saleRibbonGroup;
    this.saleRibbonText = saleRibbonText;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Six lookups run in a fixed order, icon through tab name, and only the first absent child is
   * reported, since the break skips every later check. Example: if sale_ribbon and tab_name are
   * both missing, the message names sale_ribbon only.
   */
  @NonNull
  public static ItemBottomNavigationShopBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one is reported by name.
    int id;
    missingId: {
      id = AppResourceIds.icon;
      ClickableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResourceIds.right_divider;
      ImageView rightDivider = ViewBindings.findChildViewById(rootView, id);
      if (rightDivider == null) {
        break missingId;
      }

      id = AppResourceIds.sale_ribbon;
      ClickableImageView saleRibbon = ViewBindings.findChildViewById(rootView, id);
      if (saleRibbon == null) {
        break missingId;
      }

      id = AppResourceIds.sale_ribbon_group;
      Group saleRibbonGroup = ViewBindings.findChildViewById(rootView, id);
      if (saleRibbonGroup == null) {
        break missingId;
      }

      id = AppResourceIds.sale_ribbon_text;
      ClickableTextView saleRibbonText = ViewBindings.findChildViewById(rootView, id);
      if (saleRibbonText == null) {
        break missingId;
      }

      id = AppResourceIds.tab_name;
      ClickableTextView tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      // The root is not type-checked before the lookups, so a root of another type passes all six
      // checks and then fails here with a ClassCastException.
      return new ItemBottomNavigationShopBinding((ConstraintLayout) rootView, icon, rightDivider,
          saleRibbon, saleRibbonGroup, saleRibbonText, tabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemBottomNavigationShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomNavigationShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root layout parameters come from parent when one is given; a true attachToParent cannot work
    // with a null parent, so callers pass both or neither.
    View root = inflater.inflate(ViewIdResources.item_bottom_navigation_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
