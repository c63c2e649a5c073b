/*
 * Inflates the complete-package dialog layout and binds its two box images, OK button, description
 * and title texts and a rounded image under a ConstraintLayout root. inflate builds the tree and
 * calls bind, which resolves six ids in field order and throws naming the first one missing. The
 * root cast happens only after every lookup succeeds.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CompletePackageDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView box;

  @NonNull
  public final ImageView boxCompleted;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final TextView description;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView title;

  private CompletePackageDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView box, @NonNull ImageView boxCompleted, @NonNull Button buttonOk,
      @NonNull TextView description, @NonNull RoundedImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.box = box;
    this.boxCompleted = boxCompleted;
    this.buttonOk = buttonOk;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletePackageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletePackageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the root takes its layout parameters; false keeps inflate returning the
    // dialog's root rather than the parent, and attaching is a separate step.
    View root = inflater.inflate(R.layout.complete_package_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletePackageDialogFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups stop at the first null: if button_ok were absent, box and box_completed would be
    // resolved, the message would name button_ok, and description, image and title would not be
    // searched.
    missingId: {
      id = R.id.box;
      ImageView box = rootView.findViewById(id);
      if (box == null) {
        break missingId;
      }

      id = R.id.box_completed;
      ImageView boxCompleted = rootView.findViewById(id);
      if (boxCompleted == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // image is typed RoundedImageView, so a view with this id that is not a RoundedImageView
      // throws ClassCastException at this assignment rather than being reported as missing.
      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CompletePackageDialogFragmentBinding((ConstraintLayout) rootView, box, boxCompleted,
          buttonOk, description, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
