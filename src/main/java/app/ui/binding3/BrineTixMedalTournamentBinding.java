/*
 * Binds the tournament medal layout's ConstraintLayout root and five required children, among them
 * a text view for the position and a Space named iconsFlyTarget. The inflate overloads build the
 * view tree and pass it to bind. bind checks each child in declaration order and builds the
 * binding only when all five are found. If one is absent, bind throws a NullPointerException
 * naming the first missing id.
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
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

public final class BrineTixMedalTournamentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView icon;

  /**
   * A Space draws nothing, yet it is required like the visible children: if the layout drops
   * icons_fly_target, bind fails.
   */
  @NonNull
  public final Space iconsFlyTarget;

  @NonNull
  public final ClickableImageView medalBg;

  /**
   * Bound as ClickableTextView, so the view with this id in the layout must be of that type.
   */
  @NonNull
  public final ClickableTextView position;

  @NonNull
  public final ClickableImageView positionBg;

  private BrineTixMedalTournamentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView icon, @NonNull Space iconsFlyTarget,
      @NonNull ClickableImageView medalBg, @NonNull ClickableTextView position,
      @NonNull ClickableImageView positionBg) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconsFlyTarget = iconsFlyTarget;
    this.medalBg = medalBg;
    this.position = position;
    this.positionBg = positionBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrineTixMedalTournamentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrineTixMedalTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed to false, then adds the root by hand, so parent must not
    // be null when attachToParent is true.
    View root = inflater.inflate(ViewIdResources.game_reward_medal_tournament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrineTixMedalTournamentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = AppResourceIds.icon;
      ClickableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResourceIds.icons_fly_target;
      Space iconsFlyTarget = ViewBindings.findChildViewById(rootView, id);
      if (iconsFlyTarget == null) {
        break missingId;
      }

      id = AppResourceIds.medal_bg;
      ClickableImageView medalBg = ViewBindings.findChildViewById(rootView, id);
      if (medalBg == null) {
        break missingId;
      }

      id = AppResourceIds.position;
      ClickableTextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = AppResourceIds.position_bg;
      ClickableImageView positionBg = ViewBindings.findChildViewById(rootView, id);
      if (positionBg == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast fails with ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new BrineTixMedalTournamentBinding((ConstraintLayout) rootView, icon,
          iconsFlyTarget, medalBg, position, positionBg);
    }
    // id holds the last id assigned before the break. For example, a missing position view gives a
    // message with the resource name of AppResourceIds.position.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
