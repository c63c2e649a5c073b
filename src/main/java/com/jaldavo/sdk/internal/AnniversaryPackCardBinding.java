/*
 * Holds typed references to the views of the next_offer_anniversary_pack_card layout so callers do
 * not look them up by ID themselves. inflate builds that layout, optionally attaches it to a
 * parent, and passes the new root to bind. bind looks up six child views by ID in a fixed order
 * and returns a binding that holds all of them, or throws for the first one it cannot find. Every
 * field is final and set once in the private constructor, so a binding reflects the view tree only
 * as it was when bind ran.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.LiteAntialiasingImageView;

public final class AnniversaryPackCardBinding implements RootViewHolder {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView previewSmallLabel;

  @NonNull
  public final ConstraintLayout belviBexFront;

  @NonNull
  public final ImageView belviBexIcon;

  /**
   * The field names and the view IDs differ (this one is found by next_puzzle_icon_box), so search
   * by ID when tracing a layout change to this class.
   */
  @NonNull
  public final LiteAntialiasingImageView belviBexIconBox;

  @NonNull
  public final TextView packTitleText;

  @NonNull
  public final ImageView packTitleTextBackground;

  private AnniversaryPackCardBinding(@NonNull FrameLayout root,
      @NonNull ImageView previewSmallLabel, @NonNull ConstraintLayout belviBexFront,
      @NonNull ImageView belviBexIcon, @NonNull LiteAntialiasingImageView belviBexIconBox,
      @NonNull TextView packTitleText, @NonNull ImageView packTitleTextBackground) {
    this.root = root;
    this.previewSmallLabel = previewSmallLabel;
    this.belviBexFront = belviBexFront;
    this.belviBexIcon = belviBexIcon;
    this.belviBexIconBox = belviBexIconBox;
    this.packTitleText = packTitleText;
    this.packTitleTextBackground = packTitleTextBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AnniversaryPackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params without attaching, and the explicit
    // addView below does the attaching; attachToParent true therefore needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(NextOfferResourceIds.next_offer_anniversary_pack_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnniversaryPackCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that was
    // not found, so the single error path after the block serves all six views.
    missingId: {
      id = ViewIds2.anniversary_preview_small_label;
      ImageView previewSmallLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewSmallLabel == null) {
        break missingId;
      }

      id = ViewIds2.next_puzzle_front;
      ConstraintLayout belviBexFront = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (belviBexFront == null) {
        break missingId;
      }

      id = ViewIds2.next_puzzle_icon;
      ImageView belviBexIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (belviBexIcon == null) {
        break missingId;
      }

      id = ViewIds2.next_puzzle_icon_box;
      LiteAntialiasingImageView belviBexIconBox = (LiteAntialiasingImageView) ViewBindings.findChildViewById(rootView, id);
      if (belviBexIconBox == null) {
        break missingId;
      }

      id = ViewIds2.pack_title_text;
      TextView packTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (packTitleText == null) {
        break missingId;
      }

      id = ViewIds2.pack_title_text_background;
      ImageView packTitleTextBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (packTitleTextBackground == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast assumes the layout root is a
      // FrameLayout and throws ClassCastException otherwise.
      return new AnniversaryPackCardBinding((FrameLayout) rootView, previewSmallLabel,
          belviBexFront, belviBexIcon, belviBexIconBox, packTitleText,
          packTitleTextBackground);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so a missing pack
    // title reports the pack_title_text resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
