/*
 * Wraps the dialog_not_enough_coins layout and exposes its title and description texts and its two
 * buttons as final fields. inflate builds the tree and passes the root to bind. bind looks up all
 * four views by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DialogNotEnoughCoinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTxt;

  @NonNull
  public final Button solvePuzzleBtn;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final Button watchAdBtn;

  private DialogNotEnoughCoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTxt, @NonNull Button solvePuzzleBtn, @NonNull TextView titleTxt,
      @NonNull Button watchAdBtn) {
    this.rootView = rootView;
    this.descriptionTxt = descriptionTxt;
    this.solvePuzzleBtn = solvePuzzleBtn;
    this.titleTxt = titleTxt;
    this.watchAdBtn = watchAdBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotEnoughCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotEnoughCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent, if given, only supplies layout parameters, and
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_not_enough_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotEnoughCoinsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order: description, solve button, title, watch button. That order
      // decides which id a failure names; for example, with both buttons missing the message names
      // solve_puzzle_btn.
      id = R.id.description_txt;
      TextView descriptionTxt = rootView.findViewById(id);
      if (descriptionTxt == null) {
        break missingId;
      }

      id = R.id.solve_puzzle_btn;
      Button solvePuzzleBtn = rootView.findViewById(id);
      if (solvePuzzleBtn == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.watch_ad_btn;
      Button watchAdBtn = rootView.findViewById(id);
      if (watchAdBtn == null) {
        break missingId;
      }

      // rootView is cast without a check, so the layout root must be a ConstraintLayout or this
      // throws ClassCastException.
      return new DialogNotEnoughCoinsBinding((ConstraintLayout) rootView, descriptionTxt,
          solvePuzzleBtn, titleTxt, watchAdBtn);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
