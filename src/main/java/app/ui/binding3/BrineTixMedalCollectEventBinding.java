/*
 * Binds the medal-collect-event layout, whose root is a ConstraintLayout, to typed references for
 * its seven required child views. Both inflate overloads end in bind, and bind can also be called
 * on a view inflated elsewhere. bind looks up each child by id in a fixed order and builds the
 * object only when it finds all of them. Every public field is therefore set once and is never
 * null, and a missing child makes bind throw rather than return a partial binding.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

public final class BrineTixMedalCollectEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ClickableImageView icon;

  @NonNull
  public final Space flyTargetSpace;

  @NonNull
  public final ClickableImageView medalBackground;

  @NonNull
  public final ClickableTextView pointsText;

  @NonNull
  public final ClickableImageView pointsBackground;

  @NonNull
  public final FloatProgressBar progressBar;

  @NonNull
  public final ClickableImageView progressBackground;

  private BrineTixMedalCollectEventBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ClickableImageView icon, @NonNull Space flyTargetSpace,
      @NonNull ClickableImageView medalBackground, @NonNull ClickableTextView pointsText,
      @NonNull ClickableImageView pointsBackground, @NonNull FloatProgressBar progressBar,
      @NonNull ClickableImageView progressBackground) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.flyTargetSpace = flyTargetSpace;
    this.medalBackground = medalBackground;
    this.pointsText = pointsText;
    this.pointsBackground = pointsBackground;
    this.progressBar = progressBar;
    this.progressBackground = progressBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BrineTixMedalCollectEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is not attached and gets no layout params from a container, so
    // the caller has to place it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrineTixMedalCollectEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, which bind needs, and
    // not the parent. The parent is still passed so layout params can be built, and it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(ViewIdResources.game_reward_medal_collect_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrineTixMedalCollectEventBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    // id is set before each lookup, so after a break it names the missing view. When several views
    // are absent, the first in this order is reported: if both are gone, the message names
    // medal_bg rather than points.
    missingId: {
      id = AppResourceIds.icon;
      // The result type is inferred from the variable, so a view with this id but another class
      // fails here with ClassCastException, not with the missing-view error below.
      ClickableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResourceIds.icons_fly_target;
      Space flyTargetSpace = ViewBindings.findChildViewById(rootView, id);
      if (flyTargetSpace == null) {
        break missingId;
      }

      id = AppResourceIds.medal_bg;
      ClickableImageView medalBackground = ViewBindings.findChildViewById(rootView, id);
      if (medalBackground == null) {
        break missingId;
      }

      id = AppResourceIds.points;
      ClickableTextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = AppResourceIds.points_bg;
      ClickableImageView pointsBackground = ViewBindings.findChildViewById(rootView, id);
      if (pointsBackground == null) {
        break missingId;
      }

      id = AppResourceIds.progress;
      FloatProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResourceIds.progress_bg;
      ClickableImageView progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException even after every child was found.
      return new BrineTixMedalCollectEventBinding((ConstraintLayout) rootView, icon,
          flyTargetSpace, medalBackground, pointsText, pointsBackground, progressBar,
          progressBackground);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
