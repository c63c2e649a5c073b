/*
 * Binds the views of the shop pack item layout into typed final fields, so callers reach each
 * child without repeated lookups. inflate builds the layout and hands its root to bind. bind looks
 * up all 21 children in a fixed order and fails with the resource name of the first one it cannot
 * find. A binding object therefore exists only when every field holds a view. getRoot returns the
 * ConstraintLayout that was given to bind.
 */
package com.jaldavo.sdk.internal;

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

import com.rentania.mpuzzle.android.widget.ClockTimer;
import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.android.widget.RoundedBgColoredTextLabel;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;
import androidx.viewbinding.ViewBindings;

public final class ShopItemPackBinding implements RootViewHolder {
  /**
   * The layout's own root, kept private and exposed through getRoot. bind fills it by casting the
   * given view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView badgeDescription;

  @NonNull
  public final ClickableImageView badgeVip;

  /**
   * A ConstraintLayout guideline that is looked up like the other children, so the layout must
   * give it the badges_top_gl id or bind fails.
   */
  @NonNull
  public final Guideline badgesTopGuideline;

  @NonNull
  public final ClickableImageView box;

  @NonNull
  public final ClickableImageView completedPackRibbon;

  @NonNull
  public final ClickableImageView downloadButton;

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
  public final ClickableImageView saleBackground;

  @NonNull
  public final ClickableTextView saleOff;

  @NonNull
  public final FrameLayout saleTextGroup;

  @NonNull
  public final Button sendGiftButton;

  @NonNull
  public final ClockTimer timer;

  /**
   * Private, so bind is the only way to create instances. It just stores references and checks
   * nothing, relying on bind to have found every view non-null.
   */
  private ShopItemPackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView badgeDescription, @NonNull ClickableImageView badgeVip,
      @NonNull Guideline badgesTopGuideline, @NonNull ClickableImageView box,
      @NonNull ClickableImageView completedPackRibbon, @NonNull ClickableImageView downloadButton,
      @NonNull FloatProgressBar downloadProgressBar, @NonNull LinearLayout labels,
      @NonNull ClickableImageView nameSubstrate, @NonNull ClickableImageView packIcon,
      @NonNull ClickableTextView packName, @NonNull RoundedBgColoredTextLabel packPrice,
      @NonNull RoundedBgColoredTextLabel packTag, @NonNull ClickableImageView playIcon,
      @NonNull FrameLayout rightBadges, @NonNull ClickableTextView sale,
      @NonNull ClickableImageView saleBackground, @NonNull ClickableTextView saleOff,
      @NonNull FrameLayout saleTextGroup, @NonNull Button sendGiftButton,
      @NonNull ClockTimer timer) {
    this.rootView = rootView;
    this.badgeDescription = badgeDescription;
    this.badgeVip = badgeVip;
    this.badgesTopGuideline = badgesTopGuideline;
    this.box = box;
    this.completedPackRibbon = completedPackRibbon;
    this.downloadButton = downloadButton;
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
    this.saleBackground = saleBackground;
    this.saleOff = saleOff;
    this.saleTextGroup = saleTextGroup;
    this.sendGiftButton = sendGiftButton;
    this.timer = timer;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a fresh view tree for each call and binds it. The parent may be null only when
   * attachToParent is false, because addView is called on it otherwise.
   */
  @NonNull
  public static ShopItemPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters without adding the
    // view; adding happens by hand just below, when requested.
    View root = inflater.inflate(LayoutIds.shop_item_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate anything: rootView must already hold this layout and must be a
   * ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ShopItemPackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view just sought. The
    // success path returns from inside, so code after the block runs only on a miss. For example,
    // if box is absent, the first three lookups pass, id becomes ViewIds.box, and the thrown
    // message names box.
    missingId: {
      id = ViewIds.badge_description;
      // findChildViewById gives null when no child has the id. A child that has the id but a
      // different class fails this cast with ClassCastException instead of the missing-view
      // message.
      ClickableImageView badgeDescription = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeDescription == null) {
        break missingId;
      }

      id = ViewIds.badge_vip;
      ClickableImageView badgeVip = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeVip == null) {
        break missingId;
      }

      // A Guideline takes part in the same check, so removing it from the layout makes the whole
      // bind fail.
      id = ViewIds.badges_top_gl;
      Guideline badgesTopGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (badgesTopGuideline == null) {
        break missingId;
      }

      id = ViewIds.box;
      ClickableImageView box = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = ViewIds.completed_pack_ribbon;
      ClickableImageView completedPackRibbon = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (completedPackRibbon == null) {
        break missingId;
      }

      id = ViewIds.download_btn;
      ClickableImageView downloadButton = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = ViewIds.download_progress_bar;
      FloatProgressBar downloadProgressBar = (FloatProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = ViewIds.labels;
      LinearLayout labels = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = ViewIds.name_substrate;
      ClickableImageView nameSubstrate = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (nameSubstrate == null) {
        break missingId;
      }

      id = ViewIds.pack_icon;
      ClickableImageView packIcon = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (packIcon == null) {
        break missingId;
      }

      id = ViewIds.pack_name;
      ClickableTextView packName = (ClickableTextView) ViewBindings.findChildViewById(rootView, id);
      if (packName == null) {
        break missingId;
      }

      id = ViewIds.pack_price;
      RoundedBgColoredTextLabel packPrice = (RoundedBgColoredTextLabel) ViewBindings.findChildViewById(rootView, id);
      if (packPrice == null) {
        break missingId;
      }

      id = ViewIds.pack_tag;
      RoundedBgColoredTextLabel packTag = (RoundedBgColoredTextLabel) ViewBindings.findChildViewById(rootView, id);
      if (packTag == null) {
        break missingId;
      }

      id = ViewIds.play_icon;
      ClickableImageView playIcon = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = ViewIds.right_badges;
      FrameLayout rightBadges = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightBadges == null) {
        break missingId;
      }

      id = ViewIds.sale;
      ClickableTextView sale = (ClickableTextView) ViewBindings.findChildViewById(rootView, id);
      if (sale == null) {
        break missingId;
      }

      id = ViewIds.sale_bg;
      ClickableImageView saleBackground = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (saleBackground == null) {
        break missingId;
      }

      id = ViewIds.sale_off;
      ClickableTextView saleOff = (ClickableTextView) ViewBindings.findChildViewById(rootView, id);
      if (saleOff == null) {
        break missingId;
      }

      id = ViewIds.sale_txt_group;
      FrameLayout saleTextGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (saleTextGroup == null) {
        break missingId;
      }

      id = ViewIds.send_gift_btn;
      Button sendGiftButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sendGiftButton == null) {
        break missingId;
      }

      // Last lookup; a missing timer is reported by name like every earlier view.
      id = ViewIds.timer;
      ClockTimer timer = (ClockTimer) ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // Reached only after all 21 lookups returned views; the root cast happens here, after the
      // children are found.
      return new ShopItemPackBinding((ConstraintLayout) rootView, badgeDescription, badgeVip,
          badgesTopGuideline, box, completedPackRibbon, downloadButton, downloadProgressBar, labels,
          nameSubstrate, packIcon, packName, packPrice, packTag, playIcon, rightBadges, sale,
          saleBackground, saleOff, saleTextGroup, sendGiftButton, timer);
    }
    // Turns the numeric id left by the failed lookup into its resource name, using the view's own
    // Resources, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
