/*
 * Binds the season medal layout's ConstraintLayout root and its five required children into final
 * fields, so callers reach them without repeated lookups. Both inflate overloads end in bind,
 * which looks the children up in a fixed order and stops at the first one absent. The progress
 * child is a FloatProgressBar and the other four are ClickableImageView. Callers get the root
 * through getRoot to place it on screen.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class BrineTixMedalSeasonBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView icon;

  @NonNull
  public final ClickableImageView medalBg;

  @NonNull
  public final ClickableImageView pointsIcon;

  @NonNull
  public final FloatProgressBar progress;

  @NonNull
  public final ClickableImageView progressBg;

  private BrineTixMedalSeasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView icon, @NonNull ClickableImageView medalBg,
      @NonNull ClickableImageView pointsIcon, @NonNull FloatProgressBar progress,
      @NonNull ClickableImageView progressBg) {
    this.rootView = rootView;
    this.icon = icon;
    this.medalBg = medalBg;
    this.pointsIcon = pointsIcon;
    this.progress = progress;
    this.progressBg = progressBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrineTixMedalSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is not attached, so the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrineTixMedalSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params; attaching is left to addView below,
    // so bind always receives the same root either way. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(ViewIdResources.game_reward_medal_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrineTixMedalSeasonBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = AppResourceIds.icon;
      ClickableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResourceIds.medal_bg;
      ClickableImageView medalBg = ViewBindings.findChildViewById(rootView, id);
      if (medalBg == null) {
        break missingId;
      }

      id = AppResourceIds.pointsIcon;
      ClickableImageView pointsIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointsIcon == null) {
        break missingId;
      }

      id = AppResourceIds.progress;
      FloatProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = AppResourceIds.progress_bg;
      ClickableImageView progressBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new BrineTixMedalSeasonBinding((ConstraintLayout) rootView, icon, medalBg,
          pointsIcon, progress, progressBg);
    }
    // Example: if medal_bg is absent, id still holds AppResourceIds.medal_bg at the break, so the
    // message names that entry, and pointsIcon, progress and progress_bg are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
