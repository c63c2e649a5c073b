/*
 * Wraps the checkpoint label layout, a ConstraintLayout root that holds an icon ImageView and a
 * text TextView. Creation always runs from inflate to bind, and bind returns a binding only when
 * both children are found. Otherwise it throws, so a returned binding never has null fields.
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

public final class CollectEventCheckpointLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkpointLabelIcon;

  @NonNull
  public final TextView checkpointLabelText;

  private CollectEventCheckpointLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkpointLabelIcon, @NonNull TextView checkpointLabelText) {
    this.rootView = rootView;
    this.checkpointLabelIcon = checkpointLabelIcon;
    this.checkpointLabelText = checkpointLabelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectEventCheckpointLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectEventCheckpointLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collect_event_checkpoint_label, parent, false);
    // The binding is built from root in either case, so getRoot returns the inflated label and not
    // parent, even after the label is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectEventCheckpointLabelBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkpoint_label_icon;
      ImageView checkpointLabelIcon = (ImageView) rootView.findViewById(id);
      if (checkpointLabelIcon == null) {
        break missingId;
      }

      id = R.id.checkpoint_label_text;
      TextView checkpointLabelText = (TextView) rootView.findViewById(id);
      if (checkpointLabelText == null) {
        break missingId;
      }

      return new CollectEventCheckpointLabelBinding((ConstraintLayout) rootView,
          checkpointLabelIcon, checkpointLabelText);
    }
    // getResourceName turns the int id into its full package, type and entry name. If the icon is
    // found but the text is not, the message names checkpoint_label_text instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
