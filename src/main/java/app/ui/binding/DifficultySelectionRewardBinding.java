/*
 * Wraps the difficulty reward layout's text and icon views in typed fields. inflate adds the
 * layout's views into the parent it is given, then hands that parent to bind. bind checks six
 * views in a fixed order and builds the binding only when all six are found. A missing view raises
 * a NullPointerException naming its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DifficultySelectionRewardBinding implements ViewBinding {
  /**
   * The view passed to bind. Through inflate this is the caller's parent, which may also contain
   * views outside this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView coinsCount;

  @NonNull
  public final TextView expCount;

  @NonNull
  public final ImageView pointIcon;

  @NonNull
  public final TextView pointsCount;

  @NonNull
  public final TextView seasonPointsCount;

  @NonNull
  public final ImageView seasonPointsIcon;

  private DifficultySelectionRewardBinding(@NonNull View rootView, @NonNull TextView coinsCount,
      @NonNull TextView expCount, @NonNull ImageView pointIcon, @NonNull TextView pointsCount,
      @NonNull TextView seasonPointsCount, @NonNull ImageView seasonPointsIcon) {
    this.rootView = rootView;
    this.coinsCount = coinsCount;
    this.expCount = expCount;
    this.pointIcon = pointIcon;
    this.pointsCount = pointsCount;
    this.seasonPointsCount = seasonPointsCount;
    this.seasonPointsIcon = seasonPointsIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DifficultySelectionRewardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails immediately on a null parent, since the views are attached into it and it becomes the
    // bound root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Returns parent after attaching the views, so the result is ignored and parent is bound
    // below.
    inflater.inflate(LayoutIds.dialog_difficulty_selection_reward, parent);
    return bind(parent);
  }

  @NonNull
  public static DifficultySelectionRewardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // A break out of this block means the lookup just made returned null, and id holds that
    // lookup's id. Example: if coinsCount is found but expCount is not, id is ViewIds.expCount.
    missingId: {
      id = ViewIds.coinsCount;
      TextView coinsCount = ViewBindings.findChildViewById(rootView, id);
      if (coinsCount == null) {
        break missingId;
      }

      id = ViewIds.expCount;
      TextView expCount = ViewBindings.findChildViewById(rootView, id);
      if (expCount == null) {
        break missingId;
      }

      id = ViewIds.pointIcon;
      ImageView pointIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointIcon == null) {
        break missingId;
      }

      id = ViewIds.pointsCount;
      TextView pointsCount = ViewBindings.findChildViewById(rootView, id);
      if (pointsCount == null) {
        break missingId;
      }

      id = ViewIds.seasonPointsCount;
      TextView seasonPointsCount = ViewBindings.findChildViewById(rootView, id);
      if (seasonPointsCount == null) {
        break missingId;
      }

      id = ViewIds.seasonPointsIcon;
      ImageView seasonPointsIcon = ViewBindings.findChildViewById(rootView, id);
      if (seasonPointsIcon == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded.
      return new DifficultySelectionRewardBinding(rootView, coinsCount, expCount, pointIcon,
          pointsCount, seasonPointsCount, seasonPointsIcon);
    }
    // The order of lookups above decides which id appears here when more than one view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
