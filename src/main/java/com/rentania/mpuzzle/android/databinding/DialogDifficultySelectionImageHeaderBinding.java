/*
 * Binds the header layout of the difficulty selection dialog that shows an image and a reward
 * area, inflated straight into a caller-supplied parent. Unlike the header binding with optional
 * fields, every view here is required. bind looks up eleven ids in a fixed order, wraps the reward
 * sub-layout in its own binding, and throws naming the first id it cannot find. Because inflate
 * binds on the parent, the parent is both the root and the search scope.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.RoundedCornerFrameLayout;
import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

public final class DialogDifficultySelectionImageHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Space headerBottomSide;

  @NonNull
  public final ImageView headerImage;

  /**
   * Custom container around the header image; its type must match the layout's view, or the
   * assignment from findViewById in bind fails at run time.
   */
  @NonNull
  public final RoundedCornerFrameLayout headerImageContainer;

  @NonNull
  public final ImageView headerImageDailyMask;

  @NonNull
  public final ImageView headerImageMask;

  /**
   * A ConstraintLayout Group, which applies its visibility to the views it references.
   */
  @NonNull
  public final Group rewardGroup;

  /**
   * Binding of the nested reward sub-layout, reached through this object rather than by id on the
   * root.
   */
  @NonNull
  public final DialogDifficultySelectionRewardBinding rewardLayout;

  @NonNull
  public final ImageView rewardPanel;

  @NonNull
  public final ImageView rewardPanelBegin;

  @NonNull
  public final ImageView rewardPanelEnd;

  @NonNull
  public final Space rewardTopSide;

  private DialogDifficultySelectionImageHeaderBinding(@NonNull View rootView,
      @NonNull Space headerBottomSide, @NonNull ImageView headerImage,
      @NonNull RoundedCornerFrameLayout headerImageContainer,
      @NonNull ImageView headerImageDailyMask, @NonNull ImageView headerImageMask,
      @NonNull Group rewardGroup, @NonNull DialogDifficultySelectionRewardBinding rewardLayout,
      @NonNull ImageView rewardPanel, @NonNull ImageView rewardPanelBegin,
      @NonNull ImageView rewardPanelEnd, @NonNull Space rewardTopSide) {
    this.rootView = rootView;
    this.headerBottomSide = headerBottomSide;
    this.headerImage = headerImage;
    this.headerImageContainer = headerImageContainer;
    this.headerImageDailyMask = headerImageDailyMask;
    this.headerImageMask = headerImageMask;
    this.rewardGroup = rewardGroup;
    this.rewardLayout = rewardLayout;
    this.rewardPanel = rewardPanel;
    this.rewardPanelBegin = rewardPanelBegin;
    this.rewardPanelEnd = rewardPanelEnd;
    this.rewardTopSide = rewardTopSide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDifficultySelectionImageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since the layout is added into it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.dialog_difficulty_selection_image_header, parent);
    // Binding on parent returns a binding whose root is the caller's container.
    return bind(parent);
  }

  @NonNull
  public static DialogDifficultySelectionImageHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error below.
    int id;
    // id is set before each lookup, so after a break it names the missing view; e.g. if
    // rewardPanel is missing, the seven lookups before it succeeded, the reward sub-binding was
    // already built, and the error names rewardPanel.
    missingId: {
      id = R.id.headerBottomSide;
      Space headerBottomSide = rootView.findViewById(id);
      if (headerBottomSide == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.headerImageContainer;
      RoundedCornerFrameLayout headerImageContainer = rootView.findViewById(id);
      if (headerImageContainer == null) {
        break missingId;
      }

      id = R.id.headerImageDailyMask;
      ImageView headerImageDailyMask = rootView.findViewById(id);
      if (headerImageDailyMask == null) {
        break missingId;
      }

      id = R.id.headerImageMask;
      ImageView headerImageMask = rootView.findViewById(id);
      if (headerImageMask == null) {
        break missingId;
      }

      id = R.id.rewardGroup;
      Group rewardGroup = rootView.findViewById(id);
      if (rewardGroup == null) {
        break missingId;
      }

      id = R.id.rewardLayout;
      View rewardLayout = rootView.findViewById(id);
      if (rewardLayout == null) {
        break missingId;
      }
      // The sub-binding is built as soon as its view is found, before the remaining lookups, and
      // it searches only inside rewardLayout.
      DialogDifficultySelectionRewardBinding rewardLayoutBinding = DialogDifficultySelectionRewardBinding.bind(rewardLayout);

      id = R.id.rewardPanel;
      ImageView rewardPanel = rootView.findViewById(id);
      if (rewardPanel == null) {
        break missingId;
      }

      id = R.id.rewardPanelBegin;
      ImageView rewardPanelBegin = rootView.findViewById(id);
      if (rewardPanelBegin == null) {
        break missingId;
      }

      id = R.id.rewardPanelEnd;
      ImageView rewardPanelEnd = rootView.findViewById(id);
      if (rewardPanelEnd == null) {
        break missingId;
      }

      id = R.id.rewardTopSide;
      Space rewardTopSide = rootView.findViewById(id);
      if (rewardTopSide == null) {
        break missingId;
      }

      // No cast: the root stays a plain View, since it is the caller's parent.
      return new DialogDifficultySelectionImageHeaderBinding(rootView, headerBottomSide,
          headerImage, headerImageContainer, headerImageDailyMask, headerImageMask, rewardGroup,
          rewardLayoutBinding, rewardPanel, rewardPanelBegin, rewardPanelEnd, rewardTopSide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
