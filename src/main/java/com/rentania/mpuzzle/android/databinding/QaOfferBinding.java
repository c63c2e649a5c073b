/*
 * Binds the thirteen views of the qa_offer layout to final fields: eight checkboxes, three
 * buttons, one editable text field and one plain view. inflate attaches the layout to a caller's
 * parent and passes that parent to bind. bind looks up each id in the order the fields are
 * declared and throws on the first id that is absent. Only a fully successful bind reaches the
 * private constructor, so no field of an instance is null.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

public final class QaOfferBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * This field is filled from the id big_offer_enabled, not from an id matching its own name, so a
   * layout edit must keep that id for this field to bind.
   */
  @NonNull
  public final AppCompatCheckBox belvaDorEnabled;

  @NonNull
  public final Button consumeNoAds;

  @NonNull
  public final AppCompatCheckBox debugOfferTimerEnabled;

  /**
   * This is an editable text field; whatever the user typed is read from it, and this binding
   * applies no format or range to that text.
   */
  @NonNull
  public final AppCompatEditText debugOfferTimerValue;

  @NonNull
  public final AppCompatCheckBox fastMissionComplete;

  /**
   * It is declared as a plain View, so the lookup accepts any view class that carries this id.
   */
  @NonNull
  public final View horDivider;

  @NonNull
  public final AppCompatCheckBox noAdsEnableIgnorePuzzles;

  @NonNull
  public final AppCompatCheckBox nonPayedOfferEnabled;

  @NonNull
  public final Button offerReset;

  @NonNull
  public final AppCompatCheckBox offersIgnorePurchases;

  @NonNull
  public final AppCompatCheckBox offersPuzzles;

  @NonNull
  public final AppCompatCheckBox offersTimer;

  @NonNull
  public final Button showOfferNoAds;

  private QaOfferBinding(@NonNull View rootView, @NonNull AppCompatCheckBox belvaDorEnabled,
      @NonNull Button consumeNoAds, @NonNull AppCompatCheckBox debugOfferTimerEnabled,
      @NonNull AppCompatEditText debugOfferTimerValue,
      @NonNull AppCompatCheckBox fastMissionComplete, @NonNull View horDivider,
      @NonNull AppCompatCheckBox noAdsEnableIgnorePuzzles,
      @NonNull AppCompatCheckBox nonPayedOfferEnabled, @NonNull Button offerReset,
      @NonNull AppCompatCheckBox offersIgnorePurchases, @NonNull AppCompatCheckBox offersPuzzles,
      @NonNull AppCompatCheckBox offersTimer, @NonNull Button showOfferNoAds) {
    // rootView is stored as given; after inflate it is the caller's parent, not a view inflated
    // from qa_offer.
    this.rootView = rootView;
    this.belvaDorEnabled = belvaDorEnabled;
    this.consumeNoAds = consumeNoAds;
    this.debugOfferTimerEnabled = debugOfferTimerEnabled;
    this.debugOfferTimerValue = debugOfferTimerValue;
    this.fastMissionComplete = fastMissionComplete;
    this.horDivider = horDivider;
    this.noAdsEnableIgnorePuzzles = noAdsEnableIgnorePuzzles;
    this.nonPayedOfferEnabled = nonPayedOfferEnabled;
    this.offerReset = offerReset;
    this.offersIgnorePurchases = offersIgnorePurchases;
    this.offersPuzzles = offersPuzzles;
    this.offersTimer = offersTimer;
    this.showOfferNoAds = showOfferNoAds;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the views included in {@code R.layout.qa_offer} into the given {@code parent}.
   */
  @NonNull
  public static QaOfferBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming it, before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.qa_offer, parent);
    // bind searches all of parent. If parent already contained a view with one of these ids, the
    // lookup may return that older view instead of the one just inflated.
    return QaOfferBinding.bind(parent);
  }

  /**
   * Binds the views in the given view hierarchy to a new instance of
   * {@code QaOfferBinding}.
   *
   * @throws NullPointerException if any of the required views can't be found in {@code rootView}
   */
  @NonNull
  public static QaOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the view under big_offer_enabled is not an AppCompatCheckBox, this assignment throws
      // ClassCastException instead of going to the missing-id path.
      AppCompatCheckBox belvaDorEnabled = rootView.findViewById(R.id.big_offer_enabled);
      if (belvaDorEnabled == null) {
        id = R.id.big_offer_enabled;
        // Leaving the missingId block skips the twelve remaining lookups and the return, so only
        // this first failure reaches the exception below.
        break missingId;
      }

      Button consumeNoAds = rootView.findViewById(R.id.consume_no_ads);
      if (consumeNoAds == null) {
        id = R.id.consume_no_ads;
        break missingId;
      }

      AppCompatCheckBox debugOfferTimerEnabled = rootView.findViewById(R.id.debug_offer_timer_enabled);
      if (debugOfferTimerEnabled == null) {
        id = R.id.debug_offer_timer_enabled;
        break missingId;
      }

      AppCompatEditText debugOfferTimerValue = rootView.findViewById(R.id.debug_offer_timer_value);
      if (debugOfferTimerValue == null) {
        id = R.id.debug_offer_timer_value;
        break missingId;
      }

      AppCompatCheckBox fastMissionComplete = rootView.findViewById(R.id.fast_mission_complete);
      if (fastMissionComplete == null) {
        id = R.id.fast_mission_complete;
        break missingId;
      }

      View horDivider = rootView.findViewById(R.id.hor_divider);
      if (horDivider == null) {
        id = R.id.hor_divider;
        break missingId;
      }

      AppCompatCheckBox noAdsEnableIgnorePuzzles = rootView.findViewById(R.id.no_ads_enable_ignore_puzzles);
      if (noAdsEnableIgnorePuzzles == null) {
        id = R.id.no_ads_enable_ignore_puzzles;
        break missingId;
      }

      AppCompatCheckBox nonPayedOfferEnabled = rootView.findViewById(R.id.non_payed_offer_enabled);
      if (nonPayedOfferEnabled == null) {
        id = R.id.non_payed_offer_enabled;
        break missingId;
      }

      Button offerReset = rootView.findViewById(R.id.offer_reset);
      if (offerReset == null) {
        id = R.id.offer_reset;
        break missingId;
      }

      AppCompatCheckBox offersIgnorePurchases = rootView.findViewById(R.id.offers_ignore_purchases);
      if (offersIgnorePurchases == null) {
        id = R.id.offers_ignore_purchases;
        break missingId;
      }

      AppCompatCheckBox offersPuzzles = rootView.findViewById(R.id.offers_puzzles);
      if (offersPuzzles == null) {
        id = R.id.offers_puzzles;
        break missingId;
      }

      AppCompatCheckBox offersTimer = rootView.findViewById(R.id.offers_timer);
      if (offersTimer == null) {
        id = R.id.offers_timer;
        break missingId;
      }

      Button showOfferNoAds = rootView.findViewById(R.id.show_offer_no_ads);
      if (showOfferNoAds == null) {
        id = R.id.show_offer_no_ads;
        break missingId;
      }

      // The arguments are positional, and several neighbours share a type, such as the checkboxes.
      // Two of them swapped here would still compile but would put each view in the wrong field.
      return new QaOfferBinding(rootView, belvaDorEnabled, consumeNoAds, debugOfferTimerEnabled,
          debugOfferTimerValue, fastMissionComplete, horDivider, noAdsEnableIgnorePuzzles,
          nonPayedOfferEnabled, offerReset, offersIgnorePurchases, offersPuzzles, offersTimer,
          showOfferNoAds);
    }
    // Example: if every id up to offers_timer resolves but show_offer_no_ads does not, id holds
    // show_offer_no_ads, and the message ends with its package:id/show_offer_no_ads resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
