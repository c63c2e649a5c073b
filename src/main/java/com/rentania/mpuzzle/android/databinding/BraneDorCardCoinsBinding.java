/*
 * Inflates a single coins card layout and binds its background image, main image and reward-amount
 * text to typed fields under a RelativeLayout root. inflate builds the tree and passes it to bind,
 * which resolves card_bg, image and reward_amount in that order and throws naming the first one it
 * cannot find.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class BraneDorCardCoinsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cardBg;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView rewardAmount;

  private BraneDorCardCoinsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cardBg, @NonNull ImageView image, @NonNull TextView rewardAmount) {
    this.rootView = rootView;
    this.cardBg = cardBg;
    this.image = image;
    this.rewardAmount = rewardAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraneDorCardCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BraneDorCardCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters; false makes inflate return the
    // card's root, which bind expects.
    View root = inflater.inflate(R.layout.conversion_offer_card_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraneDorCardCoinsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so each view may sit at any depth in
      // the layout, and the first match for the id is taken.
      id = R.id.card_bg;
      ImageView cardBg = rootView.findViewById(id);
      if (cardBg == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.reward_amount;
      TextView rewardAmount = rootView.findViewById(id);
      if (rewardAmount == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all three lookups succeed; a root of another
      // type throws ClassCastException here.
      return new BraneDorCardCoinsBinding((RelativeLayout) rootView, cardBg, image,
          rewardAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
