/*
 * View binding for a single cell of the package preview grid: a FrameLayout holding background,
 * border and image views. bind checks the three in that order and throws naming the first absent
 * id. The grid binding calls bind on each of its cell views, so a failure here surfaces while the
 * grid is being bound.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PackageSelectorItemPreviewCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableImageView background;

  @NonNull
  public final ClickableImageView border;

  @NonNull
  public final ClickableImageView image;

  private PackageSelectorItemPreviewCellBinding(@NonNull FrameLayout rootView,
      @NonNull ClickableImageView background, @NonNull ClickableImageView border,
      @NonNull ClickableImageView image) {
    this.rootView = rootView;
    this.background = background;
    this.border = border;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemPreviewCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemPreviewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and is only added to parent when attachToParent is true; in
    // that case parent must be non-null.
    View root = inflater.inflate(ViewIdResources.package_selector_item_preview_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemPreviewCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = AppResourceIds.bg;
      // Each id is looked up among the descendants of rootView and the result is cast to
      // ClickableImageView, so a view of another class with the same id throws ClassCastException.
      ClickableImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = AppResourceIds.border;
      ClickableImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = AppResourceIds.image;
      ClickableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed. The grid passes its included cell
      // views here, so each cell layout needs that root type.
      return new PackageSelectorItemPreviewCellBinding((FrameLayout) rootView, background, border,
          image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
