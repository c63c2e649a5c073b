/*
 * View binding for the showcase block header: a ConstraintLayout with a middle image, a right
 * image and a title text. inflate builds ShowcaseLayouts.showcase_block_header and hands it to
 * bind. bind finds the three children by their MainIds IDs in that order and, if any lookup fails,
 * throws naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShowcaseBlockHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView middleImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView titleText;

  private ShowcaseBlockHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView middleImage, @NonNull ImageView rightImage, @NonNull TextView titleText) {
    this.root = root;
    this.middleImage = middleImage;
    this.rightImage = rightImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShowcaseBlockHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so layout params still come from parent, then the view is added by
    // hand; a null parent with attachToParent true throws.
    View root = inflater.inflate(ShowcaseLayouts.showcase_block_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseBlockHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so the exception below reports exactly the view that
    // was not found.
    missingId: {
      id = MainIds.middle;
      ImageView middleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (middleImage == null) {
        break missingId;
      }

      id = MainIds.right;
      ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = MainIds.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all three lookups succeeded.
      return new ShowcaseBlockHeaderBinding((ConstraintLayout) rootView, middleImage, rightImage,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
