/*
 * Binds the dialog_card_coins_1000 layout, a ConstraintLayout root with a single required image
 * view, box_1. The inflate overloads inflate the layout, optionally attach it to a parent and pass
 * the root to bind. bind throws a NullPointerException naming box_1 if that view is missing.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DialogCardCoins1000Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView box1;

  private DialogCardCoins1000Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView box1) {
    this.rootView = rootView;
    this.box1 = box1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardCoins1000Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardCoins1000Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching. When attachToParent is true, it is added to parent
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_card_coins_1000, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides containing box_1, the root must be a ConstraintLayout, or the cast below throws a
   * ClassCastException.
   */
  @NonNull
  public static DialogCardCoins1000Binding bind(@NonNull View rootView) {
    // With only one lookup, a failure always leaves this set to box_1, so that is the name in the
    // exception message.
    int id;
    missingId: {
      id = R.id.box_1;
      ImageView box1 = rootView.findViewById(R.id.box_1);
      if (box1 == null) {
        break missingId;
      }

      return new DialogCardCoins1000Binding((ConstraintLayout) rootView, box1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
