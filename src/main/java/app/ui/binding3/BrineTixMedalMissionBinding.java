/*
 * Binds the medal-mission layout, a ConstraintLayout root with four required children, to typed
 * fields. The inflate overloads and direct callers all go through bind. bind either finds every
 * child by id and builds the object, or throws naming the first id it could not find.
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

public final class BrineTixMedalMissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ClickableImageView chestIcon;

  @NonNull
  public final ClickableImageView medalBackground;

  @NonNull
  public final FloatProgressBar progressBar;

  @NonNull
  public final ClickableImageView progressBackground;

  private BrineTixMedalMissionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ClickableImageView chestIcon, @NonNull ClickableImageView medalBackground,
      @NonNull FloatProgressBar progressBar, @NonNull ClickableImageView progressBackground) {
    this.rootLayout = rootLayout;
    this.chestIcon = chestIcon;
    this.medalBackground = medalBackground;
    this.progressBar = progressBar;
    this.progressBackground = progressBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BrineTixMedalMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrineTixMedalMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout's own root rather than parent.
    // Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(ViewIdResources.game_reward_medal_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrineTixMedalMissionBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    // Lookup order decides which id is reported. If chest_icon and progress are both missing, the
    // error names chest_icon, because id still holds it at the break.
    missingId: {
      id = AppResourceIds.chest_icon;
      ClickableImageView chestIcon = ViewBindings.findChildViewById(rootView, id);
      if (chestIcon == null) {
        break missingId;
      }

      id = AppResourceIds.medal_bg;
      ClickableImageView medalBackground = ViewBindings.findChildViewById(rootView, id);
      if (medalBackground == null) {
        break missingId;
      }

      id = AppResourceIds.progress;
      // A view found under this id must be a FloatProgressBar; any other class throws
      // ClassCastException at this assignment.
      FloatProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResourceIds.progress_bg;
      ClickableImageView progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root other than a ConstraintLayout throws
      // ClassCastException after all lookups have succeeded.
      return new BrineTixMedalMissionBinding((ConstraintLayout) rootView, chestIcon,
          medalBackground, progressBar, progressBackground);
    }
    // Only reached after a break, when id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
