/*
 * Gives typed access to the five views of the mission reward fragment layout. The inflate
 * overloads create the layout and pass its root to bind. Bind checks the children in order and
 * throws for the first absent one, so a returned binding has no null fields.
 */
package app.achievement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.goals.res.Id;
import app.goals.res.Layout2;
import com.rentania.mpuzzle.android.widget.Shine;

public final class GoalsMissionRewardFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final Space cardsAnchor;

  /**
   * Typed as plain View, so the key_target child can be any view class without failing the
   * lookup's cast.
   */
  @NonNull
  public final View keyTarget;

  @NonNull
  public final Shine shine;

  @NonNull
  public final TextView touchToContinue;

  private GoalsMissionRewardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bg, @NonNull Space cardsAnchor, @NonNull View keyTarget,
      @NonNull Shine shine, @NonNull TextView touchToContinue) {
    this.rootView = rootView;
    this.bg = bg;
    this.cardsAnchor = cardsAnchor;
    this.keyTarget = keyTarget;
    this.shine = shine;
    this.touchToContinue = touchToContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalsMissionRewardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoalsMissionRewardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent;
    // attaching, when asked, is done by hand below.
    View root = inflater.inflate(Layout2.goals_missions_mission_reward_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoalsMissionRewardFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the first absent child's id. If shine is
    // absent, id is Id.shine and the message names it.
    missingId: {
      id = Id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = Id.cards_anchor;
      Space cardsAnchor = ViewBindings.findChildViewById(rootView, id);
      if (cardsAnchor == null) {
        break missingId;
      }

      id = Id.key_target;
      View keyTarget = ViewBindings.findChildViewById(rootView, id);
      if (keyTarget == null) {
        break missingId;
      }

      id = Id.shine;
      Shine shine = ViewBindings.findChildViewById(rootView, id);
      if (shine == null) {
        break missingId;
      }

      id = Id.touch_to_continue;
      TextView touchToContinue = ViewBindings.findChildViewById(rootView, id);
      if (touchToContinue == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new GoalsMissionRewardFragmentBinding((ConstraintLayout) rootView, bg, cardsAnchor,
          keyTarget, shine, touchToContinue);
    }
    // Maps the recorded id to its full resource name to build the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
