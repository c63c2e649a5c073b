/*
 * Binds the single-puzzles shop tile to its child views. inflate inflates the
 * shop_item_single_puzzles layout and passes the root to bind; callers holding an already inflated
 * view can call bind directly. bind looks each required child up by ID and stops at the first one
 * missing, throwing an exception that names it. The preview grid is handled differently from the
 * other children: its view is found and then handed to PackageSelectorItemPreviewGridBinding.bind,
 * and the resulting nested binding is stored instead of the raw view.
 */
package shop.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.RoundedBgColoredTextLabel;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

import app.ui.binding3.PackageSelectorItemPreviewGridBinding;
import shop.res.ShopIds;
import shop.res.ShopLayouts;

public final class ShopItemSinglePuzzlesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline badgesTopGl;

  @NonNull
  public final ClickableImageView bg;

  @NonNull
  public final ClickableImageView box;

  /**
   * A nested binding object, not a view; reach the grid's own children through it.
   */
  @NonNull
  public final PackageSelectorItemPreviewGridBinding cellsGrid;

  @NonNull
  public final ClickableImageView downloadBtn;

  @NonNull
  public final ClickableImageView nameSubstrate;

  @NonNull
  public final ClickableTextView packName;

  @NonNull
  public final RoundedBgColoredTextLabel packTag;

  @NonNull
  public final FrameLayout rightBadges;

  /**
   * Reached only from bind after all lookups succeed, so no argument is null.
   */
  private ShopItemSinglePuzzlesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline badgesTopGl, @NonNull ClickableImageView bg, @NonNull ClickableImageView box,
      @NonNull PackageSelectorItemPreviewGridBinding cellsGrid,
      @NonNull ClickableImageView downloadBtn, @NonNull ClickableImageView nameSubstrate,
      @NonNull ClickableTextView packName, @NonNull RoundedBgColoredTextLabel packTag,
      @NonNull FrameLayout rightBadges) {
    this.rootView = rootView;
    this.badgesTopGl = badgesTopGl;
    this.bg = bg;
    this.box = box;
    this.cellsGrid = cellsGrid;
    this.downloadBtn = downloadBtn;
    this.nameSubstrate = nameSubstrate;
    this.packName = packName;
    this.packTag = packTag;
    this.rightBadges = rightBadges;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemSinglePuzzlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemSinglePuzzlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned; the parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(ShopLayouts.shop_item_single_puzzles, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemSinglePuzzlesBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the failing ID is still known after a break.
    int id;
    missingId: {
      id = ShopIds.badges_top_gl;
      Guideline badgesTopGl = ViewBindings.findChildViewById(rootView, id);
      if (badgesTopGl == null) {
        break missingId;
      }

      id = ShopIds.bg;
      ClickableImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = ShopIds.box;
      ClickableImageView box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = ShopIds.cells_grid;
      // Found as a plain View because it is wrapped in a binding rather than stored directly.
      View cellsGrid = ViewBindings.findChildViewById(rootView, id);
      if (cellsGrid == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it is created even if a later
      // view such as download_btn then turns out to be missing.
      PackageSelectorItemPreviewGridBinding binding_cellsGrid = PackageSelectorItemPreviewGridBinding.bind(cellsGrid);

      id = ShopIds.download_btn;
      ClickableImageView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = ShopIds.name_substrate;
      ClickableImageView nameSubstrate = ViewBindings.findChildViewById(rootView, id);
      if (nameSubstrate == null) {
        break missingId;
      }

      id = ShopIds.pack_name;
      ClickableTextView packName = ViewBindings.findChildViewById(rootView, id);
      if (packName == null) {
        break missingId;
      }

      id = ShopIds.pack_tag;
      RoundedBgColoredTextLabel packTag = ViewBindings.findChildViewById(rootView, id);
      if (packTag == null) {
        break missingId;
      }

      id = ShopIds.right_badges;
      FrameLayout rightBadges = ViewBindings.findChildViewById(rootView, id);
      if (rightBadges == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ShopItemSinglePuzzlesBinding((ConstraintLayout) rootView, badgesTopGl, bg, box,
          binding_cellsGrid, downloadBtn, nameSubstrate, packName, packTag, rightBadges);
    }
    // e.g. if pack_tag is absent, the message carries its resource name, and right_badges is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
