/*
 * Holds typed references to the views of the difficulty selection list layout, whose root is a
 * ConstraintLayout holding a ViewPager, background parts, a crown image and spacers. An inflate
 * overload inflates the layout and binds its root, or bind takes an already inflated root. bind
 * needs all six views and throws with the name of the first missing one.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.rentania.mpuzzle.gp.R;

public final class DialogDifficultySelectionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View firstPartBg;

  @NonNull
  public final ImageView itemSelectedCrown;

  @NonNull
  public final View secondPartBg;

  @NonNull
  public final View selectedItemSpace;

  @NonNull
  public final Space topSide;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; bind is the only caller, so every field is known non-null.
   */
  private DialogDifficultySelectionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View firstPartBg, @NonNull ImageView itemSelectedCrown, @NonNull View secondPartBg,
      @NonNull View selectedItemSpace, @NonNull Space topSide, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.firstPartBg = firstPartBg;
    this.itemSelectedCrown = itemSelectedCrown;
    this.secondPartBg = secondPartBg;
    this.selectedItemSpace = selectedItemSpace;
    this.topSide = topSide;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDifficultySelectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDifficultySelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; the attach step is the
    // explicit addView below.
    View root = inflater.inflate(R.layout.dialog_difficulty_selection_list, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDifficultySelectionListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in field order and stop at the first miss; e.g. if both topSide and viewPager
    // are missing, the error names topSide.
    missingId: {
      id = R.id.firstPartBg;
      View firstPartBg = rootView.findViewById(id);
      if (firstPartBg == null) {
        break missingId;
      }

      id = R.id.itemSelectedCrown;
      ImageView itemSelectedCrown = rootView.findViewById(id);
      if (itemSelectedCrown == null) {
        break missingId;
      }

      id = R.id.secondPartBg;
      View secondPartBg = rootView.findViewById(id);
      if (secondPartBg == null) {
        break missingId;
      }

      id = R.id.selectedItemSpace;
      View selectedItemSpace = rootView.findViewById(id);
      if (selectedItemSpace == null) {
        break missingId;
      }

      id = R.id.topSide;
      Space topSide = rootView.findViewById(id);
      if (topSide == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new DialogDifficultySelectionListBinding((ConstraintLayout) rootView, firstPartBg,
          itemSelectedCrown, secondPartBg, selectedItemSpace, topSide, viewPager);
    }
    // Reached only on a break; id holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
