/*
 * Binds the views of the charity event congratulations dialog layout into one holder of typed,
 * non-null references. inflate builds the layout and hands its root to bind. bind looks up each
 * required child by id in a fixed order. It then either builds the holder through the private
 * constructor or throws, naming the first view it could not find. Callers read the public fields
 * and get the root through getRoot.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references to the views of the charity event congratulations dialog layout.
 */
public final class CharityEventCongratsDialogBinding implements RootViewHolder {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView achievement;

  @NonNull
  public final ImageView banner;

  /**
   * Filled from the view with id bg.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final ConstraintLayout body;

  /**
   * Filled from the view with id close_btn.
   */
  @NonNull
  public final ClickableImageView closeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final CardView header;

  /**
   * Filled from the view with id share, which is separate from share_facebook and share_instagram.
   */
  @NonNull
  public final ClickableImageView shareButton;

  @NonNull
  public final ClickableImageView shareFacebook;

  @NonNull
  public final ClickableImageView share_instagram;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView title_bg;

  /**
   * Only bind calls this, after every lookup has returned a view, so each argument is non-null.
   */
  private CharityEventCongratsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView achievement, @NonNull ImageView banner,
      @NonNull ImageView bg, @NonNull ConstraintLayout body, @NonNull ClickableImageView close_btn,
      @NonNull TextView description, @NonNull CardView header,
      @NonNull ClickableImageView shareButton, @NonNull ClickableImageView shareFacebook,
      @NonNull ClickableImageView share_instagram, @NonNull TextView title,
      @NonNull ImageView title_bg) {
    this.rootView = rootView;
    this.achievement = achievement;
    this.banner = banner;
    this.background = bg;
    this.body = body;
    this.closeButton = close_btn;
    this.description = description;
    this.header = header;
    this.shareButton = shareButton;
    this.shareFacebook = shareFacebook;
    this.share_instagram = share_instagram;
    this.title = title;
    this.title_bg = title_bg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static CharityEventCongratsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, and bind
    // needs that root to cast it to ConstraintLayout. parent still supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.charity_event_congrats_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CharityEventCongratsDialogBinding bind(@NonNull View rootView) {
    // On the first missing child view, fall through and report its resource name.
    int id;
    // Each step stores its id in id before the null check, so after a break id names the view that
    // was missing. For example, if achievement and banner resolve but bg does not, the message
    // reports the bg resource name.
    missingId: {
      id = R.id.achievement;
      ImageView achievement = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (achievement == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.body;
      ConstraintLayout body = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ClickableImageView closeBtn = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      CardView header = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.share;
      ClickableImageView share = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_facebook;
      ClickableImageView shareFacebook = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareFacebook == null) {
        break missingId;
      }

      id = R.id.share_instagram;
      ClickableImageView shareInstagram = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareInstagram == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bg;
      ImageView titleBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast requires the layout's root to be
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new CharityEventCongratsDialogBinding((ConstraintLayout) rootView, achievement,
          banner, bg, body, closeBtn, description, header, share, shareFacebook, shareInstagram,
          title, titleBg);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
