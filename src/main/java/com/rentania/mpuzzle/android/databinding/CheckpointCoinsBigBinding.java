/*
 * Binds the checkpoint_coins_big layout to forty ImageView fields plus the ConstraintLayout root.
 * Twenty fields are named coin1 to coin20 and twenty are named flash1 to flash20. The inflate
 * overloads create the view tree and delegate to bind, which runs one findViewById per field and
 * stops at the first id that finds nothing. If every lookup succeeds, bind passes each view to the
 * private constructor. All forty fields share one type, so the compiler cannot tell them apart,
 * and the order of fields, parameters and lookups must be kept matched by hand.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class CheckpointCoinsBigBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the narrower ConstraintLayout
   * type; the ViewBinding interface allows this since it declares View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are declared in string order of their names, so coin10 through coin19 sit between coin1
   * and coin2, and coin20 sits between coin2 and coin3; the constructor and bind follow the same
   * sequence.
   */
  @NonNull
  public final ImageView coin1;

  @NonNull
  public final ImageView coin10;

  @NonNull
  public final ImageView coin11;

  @NonNull
  public final ImageView coin12;

  @NonNull
  public final ImageView coin13;

  @NonNull
  public final ImageView coin14;

  @NonNull
  public final ImageView coin15;

  @NonNull
  public final ImageView coin16;

  @NonNull
  public final ImageView coin17;

  @NonNull
  public final ImageView coin18;

  @NonNull
  public final ImageView coin19;

  @NonNull
  public final ImageView coin2;

  @NonNull
  public final ImageView coin20;

  @NonNull
  public final ImageView coin3;

  @NonNull
  public final ImageView coin4;

  @NonNull
  public final ImageView coin5;

  @NonNull
  public final ImageView coin6;

  @NonNull
  public final ImageView coin7;

  @NonNull
  public final ImageView coin8;

  @NonNull
  public final ImageView coin9;

  /**
   * The flash fields repeat the coin fields' ordering, starting once all twenty coin fields are
   * declared.
   */
  @NonNull
  public final ImageView flash1;

  @NonNull
  public final ImageView flash10;

  @NonNull
  public final ImageView flash11;

  @NonNull
  public final ImageView flash12;

  @NonNull
  public final ImageView flash13;

  @NonNull
  public final ImageView flash14;

  @NonNull
  public final ImageView flash15;

  @NonNull
  public final ImageView flash16;

  @NonNull
  public final ImageView flash17;

  @NonNull
  public final ImageView flash18;

  @NonNull
  public final ImageView flash19;

  @NonNull
  public final ImageView flash2;

  @NonNull
  public final ImageView flash20;

  @NonNull
  public final ImageView flash3;

  @NonNull
  public final ImageView flash4;

  @NonNull
  public final ImageView flash5;

  @NonNull
  public final ImageView flash6;

  @NonNull
  public final ImageView flash7;

  @NonNull
  public final ImageView flash8;

  @NonNull
  public final ImageView flash9;

  /**
   * The forty ImageView parameters are positional. An argument passed one slot off, such as coin2
   * where coin20 is expected, still compiles and leaves the two fields pointing at each other's
   * views. Adding or removing a view means changing the field list, this signature, the
   * assignments and the call in bind together.
   */
  private CheckpointCoinsBigBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coin1,
      @NonNull ImageView coin10, @NonNull ImageView coin11, @NonNull ImageView coin12,
      @NonNull ImageView coin13, @NonNull ImageView coin14, @NonNull ImageView coin15,
      @NonNull ImageView coin16, @NonNull ImageView coin17, @NonNull ImageView coin18,
      @NonNull ImageView coin19, @NonNull ImageView coin2, @NonNull ImageView coin20,
      @NonNull ImageView coin3, @NonNull ImageView coin4, @NonNull ImageView coin5,
      @NonNull ImageView coin6, @NonNull ImageView coin7, @NonNull ImageView coin8,
      @NonNull ImageView coin9, @NonNull ImageView flash1, @NonNull ImageView flash10,
      @NonNull ImageView flash11, @NonNull ImageView flash12, @NonNull ImageView flash13,
      @NonNull ImageView flash14, @NonNull ImageView flash15, @NonNull ImageView flash16,
      @NonNull ImageView flash17, @NonNull ImageView flash18, @NonNull ImageView flash19,
      @NonNull ImageView flash2, @NonNull ImageView flash20, @NonNull ImageView flash3,
      @NonNull ImageView flash4, @NonNull ImageView flash5, @NonNull ImageView flash6,
      @NonNull ImageView flash7, @NonNull ImageView flash8, @NonNull ImageView flash9) {
    this.rootView = rootView;
    this.coin1 = coin1;
    this.coin10 = coin10;
    this.coin11 = coin11;
    this.coin12 = coin12;
    this.coin13 = coin13;
    this.coin14 = coin14;
    this.coin15 = coin15;
    this.coin16 = coin16;
    this.coin17 = coin17;
    this.coin18 = coin18;
    this.coin19 = coin19;
    this.coin2 = coin2;
    this.coin20 = coin20;
    this.coin3 = coin3;
    this.coin4 = coin4;
    this.coin5 = coin5;
    this.coin6 = coin6;
    this.coin7 = coin7;
    this.coin8 = coin8;
    this.coin9 = coin9;
    this.flash1 = flash1;
    this.flash10 = flash10;
    this.flash11 = flash11;
    this.flash12 = flash12;
    this.flash13 = flash13;
    this.flash14 = flash14;
    this.flash15 = flash15;
    this.flash16 = flash16;
    this.flash17 = flash17;
    this.flash18 = flash18;
    this.flash19 = flash19;
    this.flash2 = flash2;
    this.flash20 = flash20;
    this.flash3 = flash3;
    this.flash4 = flash4;
    this.flash5 = flash5;
    this.flash6 = flash6;
    this.flash7 = flash7;
    this.flash8 = flash8;
    this.flash9 = flash9;
  }

  /**
   * Returns the ConstraintLayout that bind cast and stored; every field holds a view found within
   * it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root then receives no container-derived layout
   * parameters, so the caller decides where it goes.
   */
  @NonNull
  public static CheckpointCoinsBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckpointCoinsBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; otherwise inflate would return the
    // parent, and bind would search and cast the wrong view. The parent only shapes the layout
    // parameters.
    View root = inflater.inflate(R.layout.checkpoint_coins_big, parent, false);
    // When attachToParent is true the parent must be non-null, or addView is invoked on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true, the root has already been added to the parent by the time bind
    // throws for a missing id.
    return bind(root);
  }

  @NonNull
  public static CheckpointCoinsBigBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups follow the same string order as the fields. If coin_2 and coin_10 are both absent,
    // coin_10 is checked first, so the exception names coin_10 and coin_2 is never reached.
    // Restoring one missing view can then expose the next one on the following run.
    missingId: {
      // findViewById searches the root and all its descendants, so each id only has to exist
      // somewhere in the inflated tree, not as a direct child.
      id = R.id.coin_1;
      ImageView coin1 = rootView.findViewById(id);
      if (coin1 == null) {
        break missingId;
      }

      id = R.id.coin_10;
      ImageView coin10 = rootView.findViewById(id);
      if (coin10 == null) {
        break missingId;
      }

      id = R.id.coin_11;
      ImageView coin11 = rootView.findViewById(id);
      if (coin11 == null) {
        break missingId;
      }

      id = R.id.coin_12;
      ImageView coin12 = rootView.findViewById(id);
      if (coin12 == null) {
        break missingId;
      }

      id = R.id.coin_13;
      ImageView coin13 = rootView.findViewById(id);
      if (coin13 == null) {
        break missingId;
      }

      id = R.id.coin_14;
      ImageView coin14 = rootView.findViewById(id);
      if (coin14 == null) {
        break missingId;
      }

      id = R.id.coin_15;
      ImageView coin15 = rootView.findViewById(id);
      if (coin15 == null) {
        break missingId;
      }

      id = R.id.coin_16;
      ImageView coin16 = rootView.findViewById(id);
      if (coin16 == null) {
        break missingId;
      }

      id = R.id.coin_17;
      ImageView coin17 = rootView.findViewById(id);
      if (coin17 == null) {
        break missingId;
      }

      id = R.id.coin_18;
      ImageView coin18 = rootView.findViewById(id);
      if (coin18 == null) {
        break missingId;
      }

      id = R.id.coin_19;
      ImageView coin19 = rootView.findViewById(id);
      if (coin19 == null) {
        break missingId;
      }

      id = R.id.coin_2;
      ImageView coin2 = rootView.findViewById(id);
      if (coin2 == null) {
        break missingId;
      }

      id = R.id.coin_20;
      ImageView coin20 = rootView.findViewById(id);
      if (coin20 == null) {
        break missingId;
      }

      id = R.id.coin_3;
      ImageView coin3 = rootView.findViewById(id);
      if (coin3 == null) {
        break missingId;
      }

      id = R.id.coin_4;
      ImageView coin4 = rootView.findViewById(id);
      if (coin4 == null) {
        break missingId;
      }

      id = R.id.coin_5;
      ImageView coin5 = rootView.findViewById(id);
      if (coin5 == null) {
        break missingId;
      }

      id = R.id.coin_6;
      ImageView coin6 = rootView.findViewById(id);
      if (coin6 == null) {
        break missingId;
      }

      id = R.id.coin_7;
      ImageView coin7 = rootView.findViewById(id);
      if (coin7 == null) {
        break missingId;
      }

      id = R.id.coin_8;
      ImageView coin8 = rootView.findViewById(id);
      if (coin8 == null) {
        break missingId;
      }

      id = R.id.coin_9;
      ImageView coin9 = rootView.findViewById(id);
      if (coin9 == null) {
        break missingId;
      }

      // The flash lookups begin only after all twenty coin views were found, so a missing flash
      // view is reported only when no coin view is missing.
      id = R.id.flash_1;
      ImageView flash1 = rootView.findViewById(id);
      if (flash1 == null) {
        break missingId;
      }

      id = R.id.flash_10;
      ImageView flash10 = rootView.findViewById(id);
      if (flash10 == null) {
        break missingId;
      }

      id = R.id.flash_11;
      ImageView flash11 = rootView.findViewById(id);
      if (flash11 == null) {
        break missingId;
      }

      id = R.id.flash_12;
      ImageView flash12 = rootView.findViewById(id);
      if (flash12 == null) {
        break missingId;
      }

      id = R.id.flash_13;
      ImageView flash13 = rootView.findViewById(id);
      if (flash13 == null) {
        break missingId;
      }

      id = R.id.flash_14;
      ImageView flash14 = rootView.findViewById(id);
      if (flash14 == null) {
        break missingId;
      }

      id = R.id.flash_15;
      ImageView flash15 = rootView.findViewById(id);
      if (flash15 == null) {
        break missingId;
      }

      id = R.id.flash_16;
      ImageView flash16 = rootView.findViewById(id);
      if (flash16 == null) {
        break missingId;
      }

      id = R.id.flash_17;
      ImageView flash17 = rootView.findViewById(id);
      if (flash17 == null) {
        break missingId;
      }

      id = R.id.flash_18;
      ImageView flash18 = rootView.findViewById(id);
      if (flash18 == null) {
        break missingId;
      }

      id = R.id.flash_19;
      ImageView flash19 = rootView.findViewById(id);
      if (flash19 == null) {
        break missingId;
      }

      id = R.id.flash_2;
      ImageView flash2 = rootView.findViewById(id);
      if (flash2 == null) {
        break missingId;
      }

      id = R.id.flash_20;
      ImageView flash20 = rootView.findViewById(id);
      if (flash20 == null) {
        break missingId;
      }

      id = R.id.flash_3;
      ImageView flash3 = rootView.findViewById(id);
      if (flash3 == null) {
        break missingId;
      }

      id = R.id.flash_4;
      ImageView flash4 = rootView.findViewById(id);
      if (flash4 == null) {
        break missingId;
      }

      id = R.id.flash_5;
      ImageView flash5 = rootView.findViewById(id);
      if (flash5 == null) {
        break missingId;
      }

      id = R.id.flash_6;
      ImageView flash6 = rootView.findViewById(id);
      if (flash6 == null) {
        break missingId;
      }

      id = R.id.flash_7;
      ImageView flash7 = rootView.findViewById(id);
      if (flash7 == null) {
        break missingId;
      }

      id = R.id.flash_8;
      ImageView flash8 = rootView.findViewById(id);
      if (flash8 == null) {
        break missingId;
      }

      id = R.id.flash_9;
      ImageView flash9 = rootView.findViewById(id);
      if (flash9 == null) {
        break missingId;
      }

      // The root is cast without a check. If the layout's outermost element is not a
      // ConstraintLayout, this throws ClassCastException rather than the missing-view exception.
      // Argument order here must mirror the constructor parameters exactly.
      return new CheckpointCoinsBigBinding((ConstraintLayout) rootView, coin1, coin10, coin11,
          coin12, coin13, coin14, coin15, coin16, coin17, coin18, coin19, coin2, coin20, coin3,
          coin4, coin5, coin6, coin7, coin8, coin9, flash1, flash10, flash11, flash12, flash13,
          flash14, flash15, flash16, flash17, flash18, flash19, flash2, flash20, flash3, flash4,
          flash5, flash6, flash7, flash8, flash9);
    }
    // id holds the value from the failed lookup, so the name resolved here is the absent one in
    // package:type/entry form; a missing flash_7 yields a message ending in id/flash_7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
