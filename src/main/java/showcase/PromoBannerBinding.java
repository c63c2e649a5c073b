/*
 * Binds the showcase promo banner layout, a ConstraintLayout root with eight required children.
 * They include a ChamomileIndicator, an ImageView, three ClickableImageViews, two TextViews and a
 * Group. inflate builds the tree from Layouts.showcase_promo_banner and hands its root to bind.
 * bind checks every child in declaration order and throws NullPointerException naming the first
 * missing ID, so a returned binding has all eight fields set.
 */
package showcase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.showcase.res.Ids;
import app.showcase.res.Layouts;

import com.rentania.mpuzzle.android.widget.ChamomileIndicator;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class PromoBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChamomileIndicator chamomileIndicator;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ClickableImageView packageImage;

  @NonNull
  public final ClickableImageView packageItemBg;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView packagePuzzlesCount;

  @NonNull
  public final ClickableImageView packageRibbon;

  /**
   * Group is a ConstraintLayout helper: its visibility and elevation are applied to the views it
   * references, so one call can show or hide several children at once.
   */
  @NonNull
  public final Group productInfoGroup;

  private PromoBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChamomileIndicator chamomileIndicator, @NonNull ImageView image,
      @NonNull ClickableImageView packageImage, @NonNull ClickableImageView packageItemBg,
      @NonNull TextView packageName, @NonNull TextView packagePuzzlesCount,
      @NonNull ClickableImageView packageRibbon, @NonNull Group productInfoGroup) {
    this.rootView = rootView;
    this.chamomileIndicator = chamomileIndicator;
    this.image = image;
    this.packageImage = packageImage;
    this.packageItemBg = packageItemBg;
    this.packageName = packageName;
    this.packagePuzzlesCount = packagePuzzlesCount;
    this.packageRibbon = packageRibbon;
    this.productInfoGroup = productInfoGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater drops the root's layout_ attributes and nothing is attached;
    // the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens through addView, so bind
    // receives the inflated root, and attachToParent true with a null parent throws there.
    View root = inflater.inflate(Layouts.showcase_promo_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoBannerBinding bind(@NonNull View rootView) {
    // The first missing child's ID is reported in the exception.
    int id;
    // Eight lookups share one throw: each miss stores its ID and breaks out of this block. If only
    // package_ribbon is missing, the first six pass and the message names package_ribbon.
    missingId: {
      ChamomileIndicator chamomileIndicator = ViewBindings.findChildViewById(rootView, Ids.chamomile_indicator);
      if (chamomileIndicator == null) {
        id = Ids.chamomile_indicator;
        break missingId;
      }

      ImageView image = ViewBindings.findChildViewById(rootView, Ids.image);
      if (image == null) {
        id = Ids.image;
        break missingId;
      }

      ClickableImageView packageImage = ViewBindings.findChildViewById(rootView, Ids.package_image);
      if (packageImage == null) {
        id = Ids.package_image;
        break missingId;
      }

      ClickableImageView packageItemBg = ViewBindings.findChildViewById(rootView, Ids.package_item_bg);
      if (packageItemBg == null) {
        id = Ids.package_item_bg;
        break missingId;
      }

      TextView packageName = ViewBindings.findChildViewById(rootView, Ids.package_name);
      if (packageName == null) {
        id = Ids.package_name;
        break missingId;
      }

      TextView packagePuzzlesCount = ViewBindings.findChildViewById(rootView, Ids.package_puzzles_count);
      if (packagePuzzlesCount == null) {
        id = Ids.package_puzzles_count;
        break missingId;
      }

      ClickableImageView packageRibbon = ViewBindings.findChildViewById(rootView, Ids.package_ribbon);
      if (packageRibbon == null) {
        id = Ids.package_ribbon;
        break missingId;
      }

      // The Group is itself a View child of the ConstraintLayout, so findChildViewById finds it by
      // ID like any other child.
      Group productInfoGroup = ViewBindings.findChildViewById(rootView, Ids.product_info_group);
      if (productInfoGroup == null) {
        id = Ids.product_info_group;
        break missingId;
      }

      // The root is cast only after every lookup passes; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new PromoBannerBinding((ConstraintLayout) rootView, chamomileIndicator, image,
          packageImage, packageItemBg, packageName, packagePuzzlesCount, packageRibbon,
          productInfoGroup);
    }
    // getResourceName converts the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
