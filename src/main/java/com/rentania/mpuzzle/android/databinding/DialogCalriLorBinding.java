/*
 * Wraps the dialog_guess_card layout, whose root is a LinearLayout, and exposes its two buttons as
 * final fields. inflate builds the tree and passes the root to bind, which finds both buttons by
 * id or throws an exception naming the missing one.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DialogCalriLorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button choosePresent;

  @NonNull
  public final Button skip;

  private DialogCalriLorBinding(@NonNull LinearLayout rootView, @NonNull Button choosePresent,
      @NonNull Button skip) {
    this.rootView = rootView;
    this.choosePresent = choosePresent;
    this.skip = skip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalriLorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalriLorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters. attachToParent true
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_guess_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalriLorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in field order, so if both buttons are absent the exception names
      // choosePresent.
      id = R.id.choosePresent;
      Button choosePresent = rootView.findViewById(id);
      if (choosePresent == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      // The unchecked cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new DialogCalriLorBinding((LinearLayout) rootView, choosePresent, skip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
