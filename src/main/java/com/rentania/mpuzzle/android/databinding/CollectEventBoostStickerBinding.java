/*
 * Wraps an inflated sticker layout whose root must be a FrameLayout, and exposes a sale caption
 * TextView and its shadow TextView. Both inflate overloads create the layout, optionally attach it
 * to a parent, and then hand the new root to bind. bind finds both children and throws when either
 * one is absent.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class CollectEventBoostStickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView saleCaption;

  @NonNull
  public final TextView saleCaptionShadow;

  private CollectEventBoostStickerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView saleCaption, @NonNull TextView saleCaptionShadow) {
    this.rootView = rootView;
    this.saleCaption = saleCaption;
    this.saleCaptionShadow = saleCaptionShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectEventBoostStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectEventBoostStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Attaching happens only through the addView below, and the returned
    // root is always the new view, never parent.
    View root = inflater.inflate(R.layout.collect_event_boost_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectEventBoostStickerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sale_caption;
      TextView saleCaption = (TextView) rootView.findViewById(id);
      if (saleCaption == null) {
        break missingId;
      }

      id = R.id.sale_caption_shadow;
      TextView saleCaptionShadow = (TextView) rootView.findViewById(id);
      if (saleCaptionShadow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout, even
      // when both captions were found.
      return new CollectEventBoostStickerBinding((FrameLayout) rootView, saleCaption,
          saleCaptionShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
