/*
 * Holds typed references to the three views of the difficulty selection dialog's button layout. It
 * is built either by inflating that layout through an inflate overload, or by bind on an existing
 * view, as the parent dialog binding does for its button child. bind requires all three views and
 * throws naming the first one it cannot find.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DialogDifficultySelectionButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonAdImage;

  @NonNull
  public final TextView buttonPlayText;

  @NonNull
  public final View videoMarkAnchor;

  /**
   * Private; only bind calls it, after every view has been found.
   */
  private DialogDifficultySelectionButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonAdImage, @NonNull TextView buttonPlayText,
      @NonNull View videoMarkAnchor) {
    this.rootView = rootView;
    this.buttonAdImage = buttonAdImage;
    this.buttonPlayText = buttonPlayText;
    this.videoMarkAnchor = videoMarkAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDifficultySelectionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDifficultySelectionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens in the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_difficulty_selection_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDifficultySelectionButtonBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in field order, so with several views missing the error names button_ad_image
    // before the others.
    missingId: {
      id = R.id.button_ad_image;
      ImageView buttonAdImage = rootView.findViewById(id);
      if (buttonAdImage == null) {
        break missingId;
      }

      id = R.id.buttonPlayText;
      TextView buttonPlayText = rootView.findViewById(id);
      if (buttonPlayText == null) {
        break missingId;
      }

      id = R.id.video_mark_anchor;
      View videoMarkAnchor = rootView.findViewById(id);
      if (videoMarkAnchor == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new DialogDifficultySelectionButtonBinding((ConstraintLayout) rootView, buttonAdImage,
          buttonPlayText, videoMarkAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
