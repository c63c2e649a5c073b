/*
 * Binds an already inflated ConstraintLayout to typed fields for a clickable icon, a
 * FloatProgressBar with its clickable background image, and a clickable value text. No inflate
 * method is offered, so the caller supplies the root view. bind looks up the four child IDs in a
 * fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package com.jaldavo.sdk.internal;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

public final class ProgressItemBinding3 implements RootViewHolder {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ClickableImageView icon;

  @NonNull
  public final FloatProgressBar progressBar;

  /**
   * Found by the progress_bar_bg ID; the field name and the ID differ, so search by ID when
   * changing the layout.
   */
  @NonNull
  public final ClickableImageView progressBarBackground;

  @NonNull
  public final ClickableTextView value;

  private ProgressItemBinding3(@NonNull ConstraintLayout root, @NonNull ClickableImageView icon,
      @NonNull FloatProgressBar progressBar, @NonNull ClickableImageView progressBarBackground,
      @NonNull ClickableTextView value) {
    this.root = root;
    this.icon = icon;
    this.progressBar = progressBar;
    this.progressBarBackground = progressBarBackground;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgressItemBinding3 bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the ID that was not
    // found, which the message after the block reports.
    missingId: {
      id = CardIds.icon;
      ClickableImageView icon = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = CardIds.progress_bar;
      FloatProgressBar progressBar = (FloatProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = CardIds.progress_bar_bg;
      ClickableImageView progressBarBg = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (progressBarBg == null) {
        break missingId;
      }

      id = CardIds.value;
      ClickableTextView value = (ClickableTextView) ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ProgressItemBinding3((ConstraintLayout) rootView, icon, progressBar, progressBarBg,
          value);
    }
    // getResourceName turns the missing ID into its readable resource name, e.g. a layout without
    // value reports that name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
