/*
 * Binds the pack tile of a shop list to its child views. It does this by looking each child up by
 * ID inside an inflated or existing root, then keeping the results as final fields. A caller can
 * start in two ways. One is to call inflate, which inflates the shop_item_pack layout and hands
 * the root to bind. The other is to call bind directly on a view inflated elsewhere. Either way,
 * bind checks every required child before building the object, so a returned binding never holds a
 * null view. It fails with an exception that names the first ID it cannot find.
 */
package shop.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.ClockTimer;
import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.android.widget.RoundedBgColoredTextLabel;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

import shop.res.ShopIds;
import shop.res.ShopLayouts;

/**
 * Holds one reference per looked-up child plus the root; the views themselves stay owned by the
 * view tree, and this object only points into it.
 */
public final class ShopItemPackBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView badgeDescription;

  @NonNull
  public final ClickableImageView badgeVip;

  /**
   * A ConstraintLayout Guideline is a positioning helper that other children constrain against; it
   * draws nothing, but bind still requires it to be present.
   */
  @NonNull
  public final Guideline badgesTopGl;

  @NonNull
  public final ClickableImageView box;

  @NonNull
  public final ClickableImageView completedPackRibbon;

  @NonNull
  public final ClickableImageView downloadBtn;

  @NonNull
  public final FloatProgressBar downloadProgressBar;

  @NonNull
  public final LinearLayout labels;

  @NonNull
  public final ClickableImageView nameSubstrate;

  @NonNull
  public final ClickableImageView packIcon;

  @NonNull
  public final ClickableTextView packName;

  @NonNull
  public final RoundedBgColoredTextLabel packPrice;

  @NonNull
  public final RoundedBgColoredTextLabel packTag;

  @NonNull
  public final ClickableImageView playIcon;

  @NonNull
  public final FrameLayout rightBadges;

  @NonNull
  public final ClickableTextView sale;

  @NonNull
  public final ClickableImageView saleBg;

  @NonNull
  public final ClickableTextView saleOff;

  @NonNull
  public final FrameLayout saleTxtGroup;

  @NonNull
  public final Button sendGiftBtn;

  @NonNull
  public final ClockTimer timer;

  private ShopItemPackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView badgeDescription, @NonNull ClickableImageView badgeVip,
      @NonNull Guideline badgesTopGl, @NonNull ClickableImageView box,
      @NonNull ClickableImageView completedPackRibbon, @NonNull ClickableImageView downloadBtn,
      @NonNull FloatProgressBar downloadProgressBar, @NonNull LinearLayout labels,
      @NonNull ClickableImageView nameSubstrate, @NonNull ClickableImageView packIcon,
      @NonNull ClickableTextView packName, @NonNull RoundedBgColoredTextLabel packPrice,
      @NonNull RoundedBgColoredTextLabel packTag, @NonNull ClickableImageView playIcon,
      @NonNull FrameLayout rightBadges, @NonNull ClickableTextView sale,
      @NonNull ClickableImageView saleBg, @NonNull ClickableTextView saleOff,
      @NonNull FrameLayout saleTxtGroup, @NonNull Button sendGiftBtn, @NonNull ClockTimer timer) {
    this.rootView = rootView;
    this.badgeDescription = badgeDescription;
    this.badgeVip = badgeVip;
    this.badgesTopGl = badgesTopGl;
    this.box = box;
    this.completedPackRibbon = completedPackRibbon;
    this.downloadBtn = downloadBtn;
    this.downloadProgressBar = downloadProgressBar;
    this.labels = labels;
    this.nameSubstrate = nameSubstrate;
    this.packIcon = packIcon;
    this.packName = packName;
    this.packPrice = packPrice;
    this.packTag = packTag;
    this.playIcon = playIcon;
    this.rightBadges = rightBadges;
    this.sale = sale;
    this.saleBg = saleBg;
    this.saleOff = saleOff;
    this.saleTxtGroup = saleTxtGroup;
    this.sendGiftBtn = sendGiftBtn;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when attaching: with true, LayoutInflater returns the parent
    // instead of the inflated view, and bind needs the layout's own root; the parent is still used
    // to produce fitting layout params.
    View root = inflater.inflate(ShopLayouts.shop_item_pack, parent, false);
    // Precondition: when attachToParent is true the parent must be non-null, otherwise addView is
    // called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemPackBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor; the checks run in
    // field order, so only the first missing view is reported.
    missingId: {
      id = ShopIds.badge_description;
      ClickableImageView badgeDescription = ViewBindings.findChildViewById(rootView, id);
      if (badgeDescription == null) {
        break missingId;
      }

      id = ShopIds.badge_vip;
      ClickableImageView badgeVip = ViewBindings.findChildViewById(rootView, id);
      if (badgeVip == null) {
        break missingId;
      }

      id = ShopIds.badges_top_gl;
      Guideline badgesTopGl = ViewBindings.findChildViewById(rootView, id);
      if (badgesTopGl == null) {
        break missingId;
      }

      id = ShopIds.box;
      ClickableImageView box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = ShopIds.completed_pack_ribbon;
      ClickableImageView completedPackRibbon = ViewBindings.findChildViewById(rootView, id);
      if (completedPackRibbon == null) {
        break missingId;
      }

      id = ShopIds.download_btn;
      ClickableImageView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = ShopIds.download_progress_bar;
      FloatProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = ShopIds.labels;
      LinearLayout labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = ShopIds.name_substrate;
      ClickableImageView nameSubstrate = ViewBindings.findChildViewById(rootView, id);
      if (nameSubstrate == null) {
        break missingId;
      }

      id = ShopIds.pack_icon;
      ClickableImageView packIcon = ViewBindings.findChildViewById(rootView, id);
      if (packIcon == null) {
        break missingId;
      }

      id = ShopIds.pack_name;
      ClickableTextView packName = ViewBindings.findChildViewById(rootView, id);
      if (packName == null) {
        break missingId;
      }

      id = ShopIds.pack_price;
      RoundedBgColoredTextLabel packPrice = ViewBindings.findChildViewById(rootView, id);
      if (packPrice == null) {
        break missingId;
      }

      id = ShopIds.pack_tag;
      RoundedBgColoredTextLabel packTag = ViewBindings.findChildViewById(rootView, id);
      if (packTag == null) {
        break missingId;
      }

      id = ShopIds.play_icon;
      ClickableImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = ShopIds.right_badges;
      FrameLayout rightBadges = ViewBindings.findChildViewById(rootView, id);
      if (rightBadges == null) {
        break missingId;
      }

      id = ShopIds.sale;
      ClickableTextView sale = ViewBindings.findChildViewById(rootView, id);
      if (sale == null) {
        break missingId;
      }

      id = ShopIds.sale_bg;
      ClickableImageView saleBg = ViewBindings.findChildViewById(rootView, id);
      if (saleBg == null) {
        break missingId;
      }

      id = ShopIds.sale_off;
      ClickableTextView saleOff = ViewBindings.findChildViewById(rootView, id);
      if (saleOff == null) {
        break missingId;
      }

      id = ShopIds.sale_txt_group;
      FrameLayout saleTxtGroup = ViewBindings.findChildViewById(rootView, id);
      if (saleTxtGroup == null) {
        break missingId;
      }

      id = ShopIds.send_gift_btn;
      Button sendGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftBtn == null) {
        break missingId;
      }

      id = ShopIds.timer;
      ClockTimer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every child was
      // found.
      return new ShopItemPackBinding((ConstraintLayout) rootView, badgeDescription, badgeVip,
          badgesTopGl, box, completedPackRibbon, downloadBtn, downloadProgressBar, labels,
          nameSubstrate, packIcon, packName, packPrice, packTag, playIcon, rightBadges, sale,
          saleBg, saleOff, saleTxtGroup, sendGiftBtn, timer);
    }
    // Turns the numeric ID into its resource name for the message; e.g. if download_btn is absent,
    // the badges, box and ribbon were found, the lookups after it never run, and the message names
    // download_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers fail at bind time
    // instead of on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
