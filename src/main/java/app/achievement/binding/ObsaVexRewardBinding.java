/*
 * Binds the goals_missions_super_mission_reward_fragment layout, a ConstraintLayout root with a
 * background image, a Shine view, a Space used as cards anchor, closed and open chest images and a
 * touch_to_continue text. inflate builds the tree and forwards it to bind. bind resolves the six
 * children in declaration order and constructs the binding only if all are present. Otherwise it
 * throws a NullPointerException naming the first missing id, so fields are never null on a
 * returned instance.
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

import com.rentania.mpuzzle.android.widget.Shine;

import app.goals.res.Id;
import app.goals.res.Layout2;

public final class ObsaVexRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final Shine cardShine;

  @NonNull
  public final Space cardsAnchor;

  @NonNull
  public final ImageView chest;

  @NonNull
  public final ImageView chestOpen;

  @NonNull
  public final TextView touchToContinue;

  private ObsaVexRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull Shine cardShine, @NonNull Space cardsAnchor, @NonNull ImageView chest,
      @NonNull ImageView chestOpen, @NonNull TextView touchToContinue) {
    this.rootView = rootView;
    this.bg = bg;
    this.cardShine = cardShine;
    this.cardsAnchor = cardsAnchor;
    this.chest = chest;
    this.chestOpen = chestOpen;
    this.touchToContinue = touchToContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObsaVexRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObsaVexRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params but never auto-attached.
    // attachToParent then adds it explicitly, which fails with a null parent.
    View root = inflater.inflate(Layout2.goals_missions_super_mission_reward_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObsaVexRewardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Order matters only for the error message. For example, if card_shine and chest_open are both
    // missing, id is Id.card_shine when the break fires, and the later lookups are skipped.
    missingId: {
      id = Id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = Id.card_shine;
      // findChildViewById is generic, so the assignment casts to Shine. A view with this id but of
      // another class throws ClassCastException here instead of reaching the missing-view path.
      Shine cardShine = ViewBindings.findChildViewById(rootView, id);
      if (cardShine == null) {
        break missingId;
      }

      id = Id.cards_anchor;
      Space cardsAnchor = ViewBindings.findChildViewById(rootView, id);
      if (cardsAnchor == null) {
        break missingId;
      }

      id = Id.chest;
      ImageView chest = ViewBindings.findChildViewById(rootView, id);
      if (chest == null) {
        break missingId;
      }

      id = Id.chest_open;
      ImageView chestOpen = ViewBindings.findChildViewById(rootView, id);
      if (chestOpen == null) {
        break missingId;
      }

      id = Id.touch_to_continue;
      TextView touchToContinue = ViewBindings.findChildViewById(rootView, id);
      if (touchToContinue == null) {
        break missingId;
      }

      // The root cast requires bind's argument to be a ConstraintLayout. Any other root type
      // throws ClassCastException after all six lookups succeed.
      return new ObsaVexRewardBinding((ConstraintLayout) rootView, bg, cardShine, cardsAnchor,
          chest, chestOpen, touchToContinue);
    }
    // The resource name is resolved only on failure, and getResourceName throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
