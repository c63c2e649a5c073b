/*
 * Keeps typed references to the views of the difficulty selection dialog layout, so callers reach
 * them as fields instead of repeating lookups. An inflate overload inflates the layout and passes
 * its root to bind, or bind can be called on a root that is already inflated. bind looks up the
 * required views one after another and wraps the button and loading sub-layouts in their own
 * binding objects. It builds the instance only when every view is found, and otherwise throws
 * naming the first missing id.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.tutorial.AnimatedHandClickView;
import com.rentania.mpuzzle.gp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogDifficultySelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedHandClickView animatedHandClickView;

  /**
   * Binding of the nested button sub-layout; its inner views are reached through this object, not
   * by id lookups on this root.
   */
  @NonNull
  public final DialogDifficultySelectionButtonBinding button;

  @NonNull
  public final RoundedImageView collectImageLeft;

  @NonNull
  public final RoundedImageView collectImageRight;

  @NonNull
  public final LoadingLayoutBinding loading;

  @NonNull
  public final AppCompatCheckBox rotateCheckBox;

  @NonNull
  public final TextView warning;

  @NonNull
  public final Space warningBottomSide;

  /**
   * Private, so bind is the only way to build an instance, and every field has been checked
   * non-null before it gets here.
   */
  private DialogDifficultySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedHandClickView animatedHandClickView,
      @NonNull DialogDifficultySelectionButtonBinding button,
      @NonNull RoundedImageView collectImageLeft, @NonNull RoundedImageView collectImageRight,
      @NonNull LoadingLayoutBinding loading, @NonNull AppCompatCheckBox rotateCheckBox,
      @NonNull TextView warning, @NonNull Space warningBottomSide) {
    this.rootView = rootView;
    this.animatedHandClickView = animatedHandClickView;
    this.button = button;
    this.collectImageLeft = collectImageLeft;
    this.collectImageRight = collectImageRight;
    this.loading = loading;
    this.rotateCheckBox = rotateCheckBox;
    this.warning = warning;
    this.warningBottomSide = warningBottomSide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDifficultySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDifficultySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can derive layout params for the root
    // from it, while attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.dialog_difficulty_selection, parent, false);
    // attachToParent true requires a non-null parent; with null, addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDifficultySelectionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error below.
    int id;
    // Each lookup sets id first, so after a break id still holds the id that was not found; for
    // example, if loading is missing, id is R.id.loading and the message names it.
    missingId: {
      id = R.id.animatedHandClickView;
      AnimatedHandClickView animatedHandClickView = rootView.findViewById(id);
      if (animatedHandClickView == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.button;
      View button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }
      // The nested bind searches only within the button view, so the button layout's own required
      // views must sit under it.
      DialogDifficultySelectionButtonBinding buttonBinding = DialogDifficultySelectionButtonBinding.bind(button);

      id = R.id.collect_image_left;
      RoundedImageView collectImageLeft = rootView.findViewById(id);
      if (collectImageLeft == null) {
        break missingId;
      }

      id = R.id.collect_image_right;
      RoundedImageView collectImageRight = rootView.findViewById(id);
      if (collectImageRight == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      LoadingLayoutBinding loadingBinding = LoadingLayoutBinding.bind(loading);

      id = R.id.rotateCheckBox;
      AppCompatCheckBox rotateCheckBox = rootView.findViewById(id);
      if (rotateCheckBox == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.warning;
      TextView warning = rootView.findViewById(id);
      if (warning == null) {
        break missingId;
      }

      id = R.id.warningBottomSide;
      Space warningBottomSide = rootView.findViewById(id);
      if (warningBottomSide == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new DialogDifficultySelectionBinding((ConstraintLayout) rootView, animatedHandClickView,
          buttonBinding, collectImageLeft, collectImageRight, loadingBinding, rotateCheckBox,
          warning, warningBottomSide);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the error names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
