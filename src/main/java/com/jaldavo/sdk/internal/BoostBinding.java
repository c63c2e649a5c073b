/*
 * Binds an already inflated ConstraintLayout to typed fields for its background image, boost value
 * and sign texts, and bottom guideline. No inflate method is offered, so the caller supplies the
 * root view. bind looks up four child IDs in a fixed order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

public final class BoostBinding implements RootViewHolder {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView boostIndicatorValue;

  @NonNull
  public final TextView boostSign;

  /**
   * A Guideline is a layout helper that positions other children and draws nothing itself; it is
   * bound so code can move it at runtime.
   */
  @NonNull
  public final Guideline bottomGuideline;

  private BoostBinding(@NonNull ConstraintLayout root, @NonNull ImageView background,
      @NonNull TextView boostIndicatorValue, @NonNull TextView boostSign,
      @NonNull Guideline bottomGuideline) {
    this.root = root;
    this.background = background;
    this.boostIndicatorValue = boostIndicatorValue;
    this.boostSign = boostSign;
    this.bottomGuideline = bottomGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BoostBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the ID that was not
    // found, which the message after the block reports.
    missingId: {
      id = ViewIds12.background;
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds12.boost_indicator_value;
      TextView boostIndicatorValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boostIndicatorValue == null) {
        break missingId;
      }

      id = ViewIds12.boost_sign;
      TextView boostSign = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boostSign == null) {
        break missingId;
      }

      id = ViewIds12.bottom_guideline;
      Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new BoostBinding((ConstraintLayout) rootView, background, boostIndicatorValue,
          boostSign, bottomGuideline);
    }
    // getResourceName gives the readable resource name for the missing ID, e.g. a layout without
    // boost_sign reports that name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
