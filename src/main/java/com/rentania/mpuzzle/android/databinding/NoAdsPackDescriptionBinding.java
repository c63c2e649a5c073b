/*
 * Wraps a view tree built from the no_ads_pack_description layout, whose root is a
 * ConstraintLayout rather than the FrameLayout used by most of these bindings. It keeps eight
 * children as public final fields: three dividers held as plain View, four TextViews and one
 * ImageView. The inflate overloads inflate the layout and call bind. bind resolves the eight ids
 * in order and throws on the first one missing, so a binding exists only when all eight views are
 * present.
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
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class NoAdsPackDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView noAdsPack2000Coins;

  @NonNull
  public final TextView noAdsPackDescriptionPhotos;

  @NonNull
  public final TextView noAdsPackPlayWithoutAds;

  @NonNull
  public final ImageView noAdsPackPlusPhotos;

  @NonNull
  public final TextView noAdsPackSecondTray;

  private NoAdsPackDescriptionBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull TextView noAdsPack2000Coins,
      @NonNull TextView noAdsPackDescriptionPhotos, @NonNull TextView noAdsPackPlayWithoutAds,
      @NonNull ImageView noAdsPackPlusPhotos, @NonNull TextView noAdsPackSecondTray) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.noAdsPack2000Coins = noAdsPack2000Coins;
    this.noAdsPackDescriptionPhotos = noAdsPackDescriptionPhotos;
    this.noAdsPackPlayWithoutAds = noAdsPackPlayWithoutAds;
    this.noAdsPackPlusPhotos = noAdsPackPlusPhotos;
    this.noAdsPackSecondTray = noAdsPackSecondTray;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoAdsPackDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root's layout attributes from the XML produce no
    // LayoutParams until it is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoAdsPackDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams, with attaching done below. A null parent
    // together with attachToParent set to true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.no_ads_pack_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoAdsPackDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The lookups run from divider_1 through no_ads_pack_second_tray. A break leaves id set to the
    // failed lookup, so if divider_2 is absent the message names divider_2 and the six later ids
    // are never searched.
    missingId: {
      id = R.id.divider_1;
      // Typed as plain View, so any kind of view with this id passes, and only its presence is
      // checked. The same holds for the other two dividers.
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      // This and the three other TextView lookups, along with the ImageView lookup, must match
      // their declared types, or the assignment throws ClassCastException instead of a
      // missing-view error.
      id = R.id.no_ads_pack_2000_coins;
      TextView noAdsPack2000Coins = rootView.findViewById(id);
      if (noAdsPack2000Coins == null) {
        break missingId;
      }

      id = R.id.no_ads_pack_description_photos;
      TextView noAdsPackDescriptionPhotos = rootView.findViewById(id);
      if (noAdsPackDescriptionPhotos == null) {
        break missingId;
      }

      id = R.id.no_ads_pack_play_without_ads;
      TextView noAdsPackPlayWithoutAds = rootView.findViewById(id);
      if (noAdsPackPlayWithoutAds == null) {
        break missingId;
      }

      id = R.id.no_ads_pack_plus_photos;
      ImageView noAdsPackPlusPhotos = rootView.findViewById(id);
      if (noAdsPackPlusPhotos == null) {
        break missingId;
      }

      id = R.id.no_ads_pack_second_tray;
      TextView noAdsPackSecondTray = rootView.findViewById(id);
      if (noAdsPackSecondTray == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, matching getRoot's return type, or this cast throws
      // ClassCastException after all eight children were found.
      return new NoAdsPackDescriptionBinding((ConstraintLayout) rootView, divider1, divider2,
          divider3, noAdsPack2000Coins, noAdsPackDescriptionPhotos, noAdsPackPlayWithoutAds,
          noAdsPackPlusPhotos, noAdsPackSecondTray);
    }
    // The id from the failed lookup is turned into its package:type/entry resource name, so the
    // exception text shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
