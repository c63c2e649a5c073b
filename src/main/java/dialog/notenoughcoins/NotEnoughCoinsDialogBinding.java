/*
 * Gives typed access to the views of the dialog_not_enough_coins layout. inflate builds the layout
 * and passes its root to bind. bind looks up each required child by ID and returns a binding that
 * holds the root and all ten child views. If any child is missing, bind throws instead of
 * returning a partial binding. Callers use getRoot for the dialog content and the public fields
 * for the buttons, texts, background image and guidelines.
 */
package dialog.notenoughcoins;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import dialog.R;

public final class NotEnoughCoinsDialogBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a root of any other type fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView backgroundImage;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Button solvePuzzleButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Button watchAdButton;

  private NotEnoughCoinsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView backgroundImage, @NonNull Guideline bottomGuideline,
      @NonNull ImageView closeButton, @NonNull TextView descriptionText,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull Button solvePuzzleButton, @NonNull TextView titleText,
      @NonNull Guideline topGuideline, @NonNull Button watchAdButton) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.bottomGuideline = bottomGuideline;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.solvePuzzleButton = solvePuzzleButton;
    this.titleText = titleText;
    this.topGuideline = topGuideline;
    this.watchAdButton = watchAdButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotEnoughCoinsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotEnoughCoinsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // needs; passing the parent still lets the root take layout params from it, and attaching is
    // done separately by addView.
    View root = inflater.inflate(R.layout.dialog_not_enough_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotEnoughCoinsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this block leaves id
    // naming the first view that was not found.
    missingId: {
      id = R.id.background_image;
      RoundedImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description_txt;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.solve_puzzle_btn;
      Button solvePuzzleButton = ViewBindings.findChildViewById(rootView, id);
      if (solvePuzzleButton == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.watch_ad_btn;
      Button watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new NotEnoughCoinsDialogBinding((ConstraintLayout) rootView, backgroundImage,
          bottomGuideline, closeButton, descriptionText, leftGuideline, rightGuideline,
          solvePuzzleButton, titleText, topGuideline, watchAdButton);
    }
    // getResourceName turns the numeric ID into its full resource name; for example, a missing
    // close button gives a message whose name ends in id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
