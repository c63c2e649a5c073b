/*
 * Holds typed references to the views of the charity event share dialog, resolved from the
 * layout's root in one pass. inflate creates the layout from LayoutIds.charity_event_share_dialog
 * and passes it to bind. bind checks nine child ids in order and either builds the holder or
 * throws NullPointerException naming the first id that has no view. The banner is exposed as a
 * ShapeableImageView, and the close, Facebook, Instagram and share buttons as ClickableImageView.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references to the views of the charity event share dialog layout.
 */
public final class CharityEventShareDialogBinding implements RootViewHolder {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView achievement;

  @NonNull
  public final ShapeableImageView banner;

  /**
   * Filled from the view with id ViewIds.bg.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final ClickableImageView closeButton;

  @NonNull
  public final TextView description;

  /**
   * Filled from the view with id ViewIds.facebookBtn.
   */
  @NonNull
  public final ClickableImageView facebook;

  /**
   * Filled from the view with id ViewIds.instagramBtn.
   */
  @NonNull
  public final ClickableImageView instagram;

  /**
   * Filled from the view with id ViewIds.shareBtn.
   */
  @NonNull
  public final ClickableImageView share;

  @NonNull
  public final TextView title;

  private CharityEventShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView achievement,
      @NonNull ShapeableImageView banner, @NonNull ImageView bg,
      @NonNull ClickableImageView closeBtn, @NonNull TextView description,
      @NonNull ClickableImageView facebook, @NonNull ClickableImageView instagram,
      @NonNull ClickableImageView shareBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.achievement = achievement;
    this.banner = banner;
    this.background = bg;
    this.closeButton = closeBtn;
    this.description = description;
    this.facebook = facebook;
    this.instagram = instagram;
    this.share = shareBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CharityEventShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which bind casts to
    // ConstraintLayout, instead of parent. Attaching, when requested, happens afterwards.
    View root = inflater.inflate(LayoutIds.charity_event_share_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CharityEventShareDialogBinding bind(@NonNull View rootView) {
    // On the first missing child view, fall through and report its resource name.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. For example, if
    // achievement, banner and bg resolve but closeBtn does not, the message reports the closeBtn
    // resource name.
    missingId: {
      id = ViewIds.achievement;
      ImageView achievement = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (achievement == null) {
        break missingId;
      }

      id = ViewIds.banner;
      // The cast requires this id to resolve to a ShapeableImageView. Any other view type throws
      // ClassCastException here rather than the missing-view exception.
      ShapeableImageView banner = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.bg;
      ImageView bg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = ViewIds.closeBtn;
      ClickableImageView closeBtn = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = ViewIds.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.facebookBtn;
      ClickableImageView facebookBtn = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (facebookBtn == null) {
        break missingId;
      }

      id = ViewIds.instagramBtn;
      ClickableImageView instagramBtn = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (instagramBtn == null) {
        break missingId;
      }

      id = ViewIds.shareBtn;
      ClickableImageView shareBtn = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new CharityEventShareDialogBinding((ConstraintLayout) rootView, achievement, banner,
          bg, closeBtn, description, facebookBtn, instagramBtn, shareBtn, title);
    }
    // getResourceName converts the failing numeric id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
