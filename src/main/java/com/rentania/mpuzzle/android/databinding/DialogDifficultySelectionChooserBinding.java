/*
 * Binds the two views of the difficulty selection chooser layout, which is inflated straight into
 * a caller-supplied parent. Because bind is then handed the parent itself, the parent becomes the
 * binding's root and every lookup searches it.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

public final class DialogDifficultySelectionChooserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Space difficultyChooserBottomSide;

  @NonNull
  public final View difficultyChooserView;

  private DialogDifficultySelectionChooserBinding(@NonNull View rootView,
      @NonNull Space difficultyChooserBottomSide, @NonNull View difficultyChooserView) {
    this.rootView = rootView;
    this.difficultyChooserBottomSide = difficultyChooserBottomSide;
    this.difficultyChooserView = difficultyChooserView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDifficultySelectionChooserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is added into the parent, so a null parent is rejected up front with a
    // NullPointerException naming it.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, the inflater attaches the inflated views to parent.
    inflater.inflate(R.layout.dialog_difficulty_selection_chooser, parent);
    // Binds on parent, not on the inflated result, so getRoot returns parent and the lookups cover
    // all of its children.
    return bind(parent);
  }

  @NonNull
  public static DialogDifficultySelectionChooserBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.difficultyChooserBottomSide;
      Space difficultyChooserBottomSide = rootView.findViewById(id);
      if (difficultyChooserBottomSide == null) {
        break missingId;
      }

      id = R.id.difficultyChooserView;
      View difficultyChooserView = rootView.findViewById(id);
      if (difficultyChooserView == null) {
        break missingId;
      }

      // No cast here: the root may be any View, unlike the bindings that expect a
      // ConstraintLayout.
      return new DialogDifficultySelectionChooserBinding(rootView, difficultyChooserBottomSide,
          difficultyChooserView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
