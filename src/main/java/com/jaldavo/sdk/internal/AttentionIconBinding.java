/*
 * Binds an already inflated view tree whose root is a FrameLayout by looking up its single
 * required clickable image child, and fails fast with a NullPointerException naming the resource
 * when that child is absent.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class AttentionIconBinding implements RootViewHolder {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableImageView attentionIcon;

  private AttentionIconBinding(@NonNull FrameLayout rootView,
      @NonNull ClickableImageView attentionIcon) {
    this.rootView = rootView;
    this.attentionIcon = attentionIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttentionIconBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out with id still set, so the code after it can
    // report which resource was missing.
    missingId: {
      id = ViewIds.attention_icon;
      ClickableImageView attentionIcon = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (attentionIcon == null) {
        break missingId;
      }

      // The cast assumes the passed root itself is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new AttentionIconBinding((FrameLayout) rootView, attentionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
