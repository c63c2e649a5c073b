/*
 * View binding for one package preview item in the selector. bind resolves the background and item
 * background images, a name text with its substrate image, and an included grid. The grid is
 * wrapped in PackageSelectorItemPreviewGridBinding, which in turn binds its twelve cells. The
 * layout root doubles as the container field, so container and getRoot return the same view.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PackageSelectorItemPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView background;

  @NonNull
  public final PackageSelectorItemPreviewGridBinding cellsGrid;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ClickableImageView itemBackground;

  @NonNull
  public final ClickableTextView name;

  @NonNull
  public final ClickableImageView nameSubstrate;

  private PackageSelectorItemPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView background,
      @NonNull PackageSelectorItemPreviewGridBinding cellsGrid,
      @NonNull ConstraintLayout container, @NonNull ClickableImageView itemBackground,
      @NonNull ClickableTextView name, @NonNull ClickableImageView nameSubstrate) {
    this.rootView = rootView;
    this.background = background;
    this.cellsGrid = cellsGrid;
    this.container = container;
    this.itemBackground = itemBackground;
    this.name = name;
    this.nameSubstrate = nameSubstrate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the item's own root. With attachToParent true, a null
    // parent would throw.
    View root = inflater.inflate(ViewIdResources.package_selector_item_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = AppResourceIds.bg;
      ClickableImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = AppResourceIds.cells_grid;
      // The grid include is bound straight after it is found. So a cell missing inside the grid
      // throws from the nested bind before item_bg, name and name_substrate are checked.
      View cellsGrid = ViewBindings.findChildViewById(rootView, id);
      if (cellsGrid == null) {
        break missingId;
      }
      PackageSelectorItemPreviewGridBinding binding_cellsGrid = PackageSelectorItemPreviewGridBinding.bind(cellsGrid);

      // No lookup is needed because the container is the root view itself. A root that is not a
      // ConstraintLayout fails with ClassCastException at this cast.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = AppResourceIds.item_bg;
      ClickableImageView itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      id = AppResourceIds.name;
      ClickableTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = AppResourceIds.name_substrate;
      // Views are checked in field order, so with several missing, the error names the earliest
      // one, for example bg before name_substrate.
      ClickableImageView nameSubstrate = ViewBindings.findChildViewById(rootView, id);
      if (nameSubstrate == null) {
        break missingId;
      }

      return new PackageSelectorItemPreviewBinding((ConstraintLayout) rootView, background,
          binding_cellsGrid, container, itemBackground, name, nameSubstrate);
    }
    // id still holds the value set just before the failed lookup, and that is the id the message
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
