/*
 * Binds the layout named dialog_cross_bonus_choose_game to a close image, a RecyclerView game list
 * and a ribbon text. Both inflate overloads funnel into bind, which requires all three views. bind
 * throws a NullPointerException naming the first missing id.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrito.mopub.R;

public final class DialogRenraLorChooseGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final TextView ribbon;

  private DialogRenraLorChooseGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull RecyclerView gameList, @NonNull TextView ribbon) {
    this.rootView = rootView;
    this.close = close;
    this.gameList = gameList;
    this.ribbon = ribbon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenraLorChooseGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenraLorChooseGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is qualified with the gp package's R because the R imported in this file belongs
    // to another package. The layout name also differs from the class name.
    View root = inflater.inflate(com.rentania.mpuzzle.gp.R.layout.dialog_cross_bonus_choose_game,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenraLorChooseGameBinding bind(@NonNull View rootView) {
    int id;
    // None of the three views is optional, so a binding returned from here never holds a null
    // field.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.game_list;
      RecyclerView gameList = rootView.findViewById(id);
      if (gameList == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.ribbon;
      TextView ribbon = rootView.findViewById(id);
      if (ribbon == null) {
        break missingId;
      }

      return new DialogRenraLorChooseGameBinding((ConstraintLayout) rootView, close, gameList,
          ribbon);
    }
    // The label exit leaves id equal to the failed lookup's id, for example game_list when close
    // was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
