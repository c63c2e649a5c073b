/*
 * Binds the optional views of the difficulty selection dialog header layout, which is inflated
 * directly into a caller-supplied parent. Unlike the sibling bindings, bind never throws for a
 * missing view: each field is simply null when its id is absent, so callers must null-check before
 * use.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

public final class DialogDifficultySelectionHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the inflated layout has no view with this id.
   */
  @Nullable
  public final Space headerBottomSide;

  @Nullable
  public final Group rewardGroup;

  /**
   * Built only when a rewardLayout view is found; otherwise null.
   */
  @Nullable
  public final DialogDifficultySelectionRewardBinding rewardLayout;

  private DialogDifficultySelectionHeaderBinding(@NonNull View rootView,
      @Nullable Space headerBottomSide, @Nullable Group rewardGroup,
      @Nullable DialogDifficultySelectionRewardBinding rewardLayout) {
    this.rootView = rootView;
    this.headerBottomSide = headerBottomSide;
    this.rewardGroup = rewardGroup;
    this.rewardLayout = rewardLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDifficultySelectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.dialog_difficulty_selection_header, parent);
    // Binding on parent makes the parent both the root and the search scope for bind.
    return bind(parent);
  }

  @NonNull
  public static DialogDifficultySelectionHeaderBinding bind(@NonNull View rootView) {
    // All views here are optional, so missing ones stay null.
    int id;

    id = R.id.headerBottomSide;
    Space headerBottomSide = rootView.findViewById(id);

    id = R.id.rewardGroup;
    Group rewardGroup = rootView.findViewById(id);

    id = R.id.rewardLayout;
    View rewardLayout = rootView.findViewById(id);
    // The nested binding is created only for a found view, since its bind needs a real view to
    // search.
    DialogDifficultySelectionRewardBinding rewardLayoutBinding = rewardLayout == null ? null : DialogDifficultySelectionRewardBinding.bind(rewardLayout);

    return new DialogDifficultySelectionHeaderBinding(rootView, headerBottomSide, rewardGroup,
        rewardLayoutBinding);
  }
}
