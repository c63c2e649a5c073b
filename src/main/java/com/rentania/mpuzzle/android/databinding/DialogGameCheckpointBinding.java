/*
 * Binds the dialog_game_checkpoint layout, giving typed access to its images, a ViewStub, a
 * stroked reward count, a skip button and two text views. The main field is the root itself. Both
 * inflate methods hand the unattached root to bind. bind resolves the children in a fixed order
 * and throws on the first one not found, naming it by resource name. Once a binding is returned,
 * every field is non-null.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.StrokedTextView;
import com.rentania.mpuzzle.gp.R;

public final class DialogGameCheckpointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView card;

  /**
   * A ViewStub placeholder: after the stub is inflated it removes itself from the hierarchy, so
   * this reference no longer points at a view in the layout.
   */
  @NonNull
  public final ViewStub coins;

  @NonNull
  public final ImageView dropShine;

  @NonNull
  public final ImageView lightBlue;

  /**
   * The same object as the root view, assigned by a cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final StrokedTextView rewardCount;

  @NonNull
  public final ImageView roundLight;

  @NonNull
  public final Button skip;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogGameCheckpointBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView card,
      @NonNull ViewStub coins, @NonNull ImageView dropShine, @NonNull ImageView lightBlue,
      @NonNull ConstraintLayout main, @NonNull StrokedTextView rewardCount,
      @NonNull ImageView roundLight, @NonNull Button skip, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.coins = coins;
    this.dropShine = dropShine;
    this.lightBlue = lightBlue;
    this.main = main;
    this.rewardCount = rewardCount;
    this.roundLight = roundLight;
    this.skip = skip;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameCheckpointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameCheckpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root, not the parent; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_game_checkpoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameCheckpointBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its id can be reported below.
    int id;
    // The lookup order decides which id is reported when several views are missing, because the
    // first absent one breaks out. For example, with both card and skip gone, the message names
    // card.
    missingId: {
      id = R.id.card;
      ImageView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.coins;
      ViewStub coins = rootView.findViewById(id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.drop_shine;
      ImageView dropShine = rootView.findViewById(id);
      if (dropShine == null) {
        break missingId;
      }

      id = R.id.light_blue;
      ImageView lightBlue = rootView.findViewById(id);
      if (lightBlue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after the
      // earlier lookups succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.reward_count;
      StrokedTextView rewardCount = rootView.findViewById(id);
      if (rewardCount == null) {
        break missingId;
      }

      id = R.id.round_light;
      ImageView roundLight = rootView.findViewById(id);
      if (roundLight == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      // The subtitle and title ids come from other packages' R classes. findViewById matches plain
      // int ids, so each lookup succeeds only if that constant equals the id the layout assigns.
      id = com.evrito.mopub.R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogGameCheckpointBinding((ConstraintLayout) rootView, card, coins, dropShine,
          lightBlue, main, rewardCount, roundLight, skip, subtitle, title);
    }
    // Reached only through a break; a successful pass returns from inside the block. id still
    // holds the constant of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
