/*
 * Binds a FrameLayout root to its three ClickableImageView children, bg, border and image, and
 * holds them as final fields.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class ClickableImageBinding implements RootViewHolder {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ClickableImageView background;

  @NonNull
  public final ClickableImageView border;

  @NonNull
  public final ClickableImageView image;

  private ClickableImageBinding(@NonNull FrameLayout root, @NonNull ClickableImageView background,
      @NonNull ClickableImageView border, @NonNull ClickableImageView image) {
    this.root = root;
    this.background = background;
    this.border = border;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Looks the children up in the order bg, border, image. id is set before each lookup, so when a
   * view is missing the labeled block breaks with id naming that view. The method then throws
   * NullPointerException with that view's resource name, and only the first missing view is
   * reported. rootView must itself be a FrameLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ClickableImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = CommonViewIds.bg;
      ClickableImageView background = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = CommonViewIds.border;
      ClickableImageView border = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = CommonViewIds.image;
      ClickableImageView image = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ClickableImageBinding((FrameLayout) rootView, background, border, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
