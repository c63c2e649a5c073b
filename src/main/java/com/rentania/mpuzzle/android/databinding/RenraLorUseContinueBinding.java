/*
 * Binds the cross_bonus_use_continue layout: a ConstraintLayout root with three TextViews and an
 * AppCompatButton. inflate creates the tree and bind resolves the four children by id. The root
 * also serves as the stepContinue field, so the binding exposes it twice.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class RenraLorUseContinueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView continuePlay;

  @NonNull
  public final TextView gameBonus;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final AppCompatButton okButton;

  /**
   * The same object as getRoot(); bind sets it from the root instead of searching for an id.
   */
  @NonNull
  public final ConstraintLayout stepContinue;

  /**
   * Takes rootView and stepContinue as separate arguments, although bind passes the same view for
   * both.
   */
  private RenraLorUseContinueBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView continuePlay, @NonNull TextView gameBonus, @NonNull TextView gameName,
      @NonNull AppCompatButton okButton, @NonNull ConstraintLayout stepContinue) {
    this.rootView = rootView;
    this.continuePlay = continuePlay;
    this.gameBonus = gameBonus;
    this.gameName = gameName;
    this.okButton = okButton;
    this.stepContinue = stepContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenraLorUseContinueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenraLorUseContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new layout's root, which bind needs. Attaching
    // happens afterwards only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.cross_bonus_use_continue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenraLorUseContinueBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Four lookups run in the order continue_play, game_bonus, game_name, ok_button. The first
    // null jumps to the throw with id set to that lookup.
    missingId: {
      id = R.id.continue_play;
      TextView continuePlay = rootView.findViewById(id);
      if (continuePlay == null) {
        break missingId;
      }

      id = R.id.game_bonus;
      TextView gameBonus = rootView.findViewById(id);
      if (gameBonus == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = rootView.findViewById(id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.ok_button;
      // The view found under ok_button must be an AppCompatButton, or the assignment throws
      // ClassCastException.
      AppCompatButton okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      ConstraintLayout stepContinue = (ConstraintLayout) rootView;

      return new RenraLorUseContinueBinding((ConstraintLayout) rootView, continuePlay, gameBonus,
          gameName, okButton, stepContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
