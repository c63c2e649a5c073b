/*
 * Inflates the four-card offer layout and keeps typed references to a coins card, three package
 * cards and the root frame. Both inflate overloads end in bind, which resolves the cards in the
 * order coins, package 1, package 2, package 3 and throws naming the first one missing. Only when
 * all four are found is the binding constructed, with the root serving as both rootView and cards.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorCardView;
import com.rentania.mpuzzle.gp.R;

public final class BraneDor4In1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BraneDorCardView cardCoins;

  @NonNull
  public final BraneDorCardView cardPackage1;

  @NonNull
  public final BraneDorCardView cardPackage2;

  @NonNull
  public final BraneDorCardView cardPackage3;

  @NonNull
  public final FrameLayout cards;

  private BraneDor4In1Binding(@NonNull FrameLayout rootView,
      @NonNull BraneDorCardView cardCoins, @NonNull BraneDorCardView cardPackage1,
      @NonNull BraneDorCardView cardPackage2, @NonNull BraneDorCardView cardPackage3,
      @NonNull FrameLayout cards) {
    this.rootView = rootView;
    this.cardCoins = cardCoins;
    this.cardPackage1 = cardPackage1;
    this.cardPackage2 = cardPackage2;
    this.cardPackage3 = cardPackage3;
    this.cards = cards;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraneDor4In1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BraneDor4In1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lends its layout parameters to the root; false keeps inflate
    // returning the layout's root instead of the parent, and attaching is a separate step below.
    View root = inflater.inflate(R.layout.conversion_offer_4_in_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraneDor4In1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.card_coins;
      BraneDorCardView cardCoins = rootView.findViewById(id);
      if (cardCoins == null) {
        break missingId;
      }

      id = R.id.card_package_1;
      BraneDorCardView cardPackage1 = rootView.findViewById(id);
      if (cardPackage1 == null) {
        break missingId;
      }

      id = R.id.card_package_2;
      BraneDorCardView cardPackage2 = rootView.findViewById(id);
      if (cardPackage2 == null) {
        break missingId;
      }

      // card_package_3 is checked last, so its id is reported only when the three earlier cards
      // were all found.
      id = R.id.card_package_3;
      BraneDorCardView cardPackage3 = rootView.findViewById(id);
      if (cardPackage3 == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException rather than the
      // missing-view error, and only after all four lookups succeed.
      FrameLayout cards = (FrameLayout) rootView;

      return new BraneDor4In1Binding((FrameLayout) rootView, cardCoins, cardPackage1,
          cardPackage2, cardPackage3, cards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
