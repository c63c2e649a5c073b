/*
 * Binds the cross_bonus_use_congrats layout, whose ConstraintLayout root holds four chest
 * ImageViews. inflate creates the tree, and bind finds the chest views by id. The root is exposed
 * both through getRoot and through the stepCongrats field, which refer to the same object.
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

public final class RenraLorUseCongratsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chestBottom;

  @NonNull
  public final ImageView chestBox;

  @NonNull
  public final ImageView chestCup;

  @NonNull
  public final ImageView chestShine;

  /**
   * Not looked up by id: bind assigns the root itself here, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout stepCongrats;

  private RenraLorUseCongratsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chestBottom, @NonNull ImageView chestBox, @NonNull ImageView chestCup,
      @NonNull ImageView chestShine, @NonNull ConstraintLayout stepCongrats) {
    this.rootView = rootView;
    this.chestBottom = chestBottom;
    this.chestBox = chestBox;
    this.chestCup = chestCup;
    this.chestShine = chestShine;
    this.stepCongrats = stepCongrats;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenraLorUseCongratsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenraLorUseCongratsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.cross_bonus_use_congrats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenraLorUseCongratsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Only the four chest views are searched. stepCongrats cannot be missing, so no id check
    // covers it.
    missingId: {
      id = R.id.chest_bottom;
      ImageView chestBottom = rootView.findViewById(id);
      if (chestBottom == null) {
        break missingId;
      }

      id = R.id.chest_box;
      ImageView chestBox = rootView.findViewById(id);
      if (chestBox == null) {
        break missingId;
      }

      id = R.id.chest_cup;
      ImageView chestCup = rootView.findViewById(id);
      if (chestCup == null) {
        break missingId;
      }

      id = R.id.chest_shine;
      ImageView chestShine = rootView.findViewById(id);
      if (chestShine == null) {
        break missingId;
      }

      // The root is cast rather than found, so a root of another type throws ClassCastException
      // here, before the binding is built.
      ConstraintLayout stepCongrats = (ConstraintLayout) rootView;

      return new RenraLorUseCongratsBinding((ConstraintLayout) rootView, chestBottom, chestBox,
          chestCup, chestShine, stepCongrats);
    }
    // Reached only through a break, which leaves id at the chest lookup that returned null. For
    // example, it holds chest_cup when the first two lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
