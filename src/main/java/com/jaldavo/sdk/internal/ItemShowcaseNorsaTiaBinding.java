package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;

/**
 * Binding for item_showcase_norsa_tia.xml: the showcase tile of a started puzzle: delete button, preview, progress and badge.
 */
public final class ItemShowcaseNorsaTiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View badgeView;

  @NonNull
  public final ClickableImageView btnDelete;

  @NonNull
  public final ClickableImageView puzzleImage;

  @NonNull
  public final ProgressBar puzzleProgress;

  private ItemShowcaseNorsaTiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull View badgeView,
      @NonNull ClickableImageView btnDelete, @NonNull ClickableImageView puzzleImage,
      @NonNull ProgressBar puzzleProgress) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.btnDelete = btnDelete;
    this.puzzleImage = puzzleImage;
    this.puzzleProgress = puzzleProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowcaseNorsaTiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowcaseNorsaTiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_showcase_norsa_tia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowcaseNorsaTiaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge_view;
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ClickableImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.puzzle_image;
      ClickableImageView puzzleImage = ViewBindings.findChildViewById(rootView, id);
      if (puzzleImage == null) {
        break missingId;
      }

      id = R.id.puzzle_progress;
      ProgressBar puzzleProgress = ViewBindings.findChildViewById(rootView, id);
      if (puzzleProgress == null) {
        break missingId;
      }

      return new ItemShowcaseNorsaTiaBinding((ConstraintLayout) rootView, badgeView, btnDelete,
          puzzleImage, puzzleProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
