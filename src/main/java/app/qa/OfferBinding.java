/*
 * Gives typed access to twenty views of layout LayoutIds.qa_offer: eleven checkboxes, five
 * buttons, three edit texts and one plain divider view. inflate attaches the layout to a caller's
 * parent and hands that parent to bind. bind fetches each view by id in a fixed order and jumps
 * out of its labelled block at the first null, so no binding is ever built half-filled. The
 * constructor stores the views in public final fields, and getRoot returns the view that bind
 * searched.
 */
package app.qa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import resource.ids.LayoutIds;
import resource.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, and each field is set once there.
 */
public final class OfferBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatCheckBox belvaDorEnabled;

  @NonNull
  public final AppCompatCheckBox obdeVikConditionsEnabled;

  @NonNull
  public final Button consumeNoAds;

  @NonNull
  public final AppCompatCheckBox braneDorNewEnabled;

  @NonNull
  public final Button braneDorNewReset;

  @NonNull
  public final AppCompatCheckBox debugOfferTimerEnabled;

  @NonNull
  public final AppCompatEditText debugOfferTimerValue;

  /**
   * Declared as plain View, so a view of any class under hor_divider satisfies bind.
   */
  @NonNull
  public final View horDivider;

  @NonNull
  public final AppCompatEditText moneyboxOfferCoinsValue;

  @NonNull
  public final AppCompatCheckBox moneyboxOfferEnabled;

  @NonNull
  public final AppCompatEditText moneyboxOfferMultiplier;

  @NonNull
  public final AppCompatCheckBox moneyboxOfferMultiplierEnabled;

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
  public final Button showObdeVik;

  @NonNull
  public final Button showOfferNoAds;

  /**
   * The parameters follow the lookup order in bind. Several neighbours share a type, such as
   * belvaDorEnabled and obdeVikConditionsEnabled, or the three offers* checkboxes, so swapping two
   * arguments still compiles but wires a field to the wrong view.
   */
  private OfferBinding(@NonNull View rootView, @NonNull AppCompatCheckBox belvaDorEnabled,
      @NonNull AppCompatCheckBox obdeVikConditionsEnabled, @NonNull Button consumeNoAds,
      @NonNull AppCompatCheckBox braneDorNewEnabled,
      @NonNull Button braneDorNewReset,
      @NonNull AppCompatCheckBox debugOfferTimerEnabled,
      @NonNull AppCompatEditText debugOfferTimerValue, @NonNull View horDivider,
      @NonNull AppCompatEditText moneyboxOfferCoinsValue,
      @NonNull AppCompatCheckBox moneyboxOfferEnabled,
      @NonNull AppCompatEditText moneyboxOfferMultiplier,
      @NonNull AppCompatCheckBox moneyboxOfferMultiplierEnabled,
      @NonNull AppCompatCheckBox noAdsEnableIgnorePuzzles,
      @NonNull AppCompatCheckBox nonPayedOfferEnabled, @NonNull Button offerReset,
      @NonNull AppCompatCheckBox offersIgnorePurchases,
      @NonNull AppCompatCheckBox offersPuzzles, @NonNull AppCompatCheckBox offersTimer,
      @NonNull Button showObdeVik, @NonNull Button showOfferNoAds) {
    this.rootView = rootView;
    this.belvaDorEnabled = belvaDorEnabled;
    this.obdeVikConditionsEnabled = obdeVikConditionsEnabled;
    this.consumeNoAds = consumeNoAds;
    this.braneDorNewEnabled = braneDorNewEnabled;
    this.braneDorNewReset = braneDorNewReset;
    this.debugOfferTimerEnabled = debugOfferTimerEnabled;
    this.debugOfferTimerValue = debugOfferTimerValue;
    this.horDivider = horDivider;
    this.moneyboxOfferCoinsValue = moneyboxOfferCoinsValue;
    this.moneyboxOfferEnabled = moneyboxOfferEnabled;
    this.moneyboxOfferMultiplier = moneyboxOfferMultiplier;
    this.moneyboxOfferMultiplierEnabled = moneyboxOfferMultiplierEnabled;
    this.noAdsEnableIgnorePuzzles = noAdsEnableIgnorePuzzles;
    this.nonPayedOfferEnabled = nonPayedOfferEnabled;
    this.offerReset = offerReset;
    this.offersIgnorePurchases = offersIgnorePurchases;
    this.offersPuzzles = offersPuzzles;
    this.offersTimer = offersTimer;
    this.showObdeVik = showObdeVik;
    this.showOfferNoAds = showOfferNoAds;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull does not stop a null at run time, so this check throws
    // NullPointerException("parent") before any inflation is tried.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.qa_offer, parent);
    // bind searches all of parent's children, and findChildViewById returns the first match in
    // child order. If parent already held views with these ids, for example from an earlier
    // inflate, those earlier views are bound.
    return bind(parent);
  }

  @NonNull
  public static OfferBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error below.
    int id;
    missingId: {
      // Field names here do not all follow the id names. belvaDorEnabled reads big_offer_enabled,
      // obdeVikConditionsEnabled reads codes_offer_conditions_enabled, the braneDorNew fields read
      // conversion_offer_new_*, and showObdeVik reads show_codes_offer. Search by id when tracing
      // a view to its layout.
      id = ViewIds.big_offer_enabled;
      AppCompatCheckBox belvaDorEnabled = ViewBindings.findChildViewById(rootView, id);
      if (belvaDorEnabled == null) {
        break missingId;
      }

      id = ViewIds.codes_offer_conditions_enabled;
      AppCompatCheckBox obdeVikConditionsEnabled = ViewBindings.findChildViewById(rootView, id);
      if (obdeVikConditionsEnabled == null) {
        break missingId;
      }

      // Lookups stop at the first null. If consume_no_ads and offer_reset are both missing, the
      // error names only consume_no_ads, because it is checked third and offer_reset fifteenth.
      id = ViewIds.consume_no_ads;
      Button consumeNoAds = ViewBindings.findChildViewById(rootView, id);
      if (consumeNoAds == null) {
        break missingId;
      }

      id = ViewIds.conversion_offer_new_enabled;
      AppCompatCheckBox braneDorNewEnabled = ViewBindings.findChildViewById(rootView, id);
      if (braneDorNewEnabled == null) {
        break missingId;
      }

      id = ViewIds.conversion_offer_new_reset;
      Button braneDorNewReset = ViewBindings.findChildViewById(rootView, id);
      if (braneDorNewReset == null) {
        break missingId;
      }

      id = ViewIds.debug_offer_timer_enabled;
      AppCompatCheckBox debugOfferTimerEnabled = ViewBindings.findChildViewById(rootView, id);
      if (debugOfferTimerEnabled == null) {
        break missingId;
      }

      id = ViewIds.debug_offer_timer_value;
      // The generic lookup casts on assignment, so a view under debug_offer_timer_value that is
      // not an AppCompatEditText raises ClassCastException here.
      AppCompatEditText debugOfferTimerValue = ViewBindings.findChildViewById(rootView, id);
      if (debugOfferTimerValue == null) {
        break missingId;
      }

      id = ViewIds.hor_divider;
      View horDivider = ViewBindings.findChildViewById(rootView, id);
      if (horDivider == null) {
        break missingId;
      }

      id = ViewIds.moneybox_offer_coins_value;
      AppCompatEditText moneyboxOfferCoinsValue = ViewBindings.findChildViewById(rootView, id);
      if (moneyboxOfferCoinsValue == null) {
        break missingId;
      }

      id = ViewIds.moneybox_offer_enabled;
      AppCompatCheckBox moneyboxOfferEnabled = ViewBindings.findChildViewById(rootView, id);
      if (moneyboxOfferEnabled == null) {
        break missingId;
      }

      id = ViewIds.moneybox_offer_multiplier;
      AppCompatEditText moneyboxOfferMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (moneyboxOfferMultiplier == null) {
        break missingId;
      }

      id = ViewIds.moneybox_offer_multiplier_enabled;
      AppCompatCheckBox moneyboxOfferMultiplierEnabled = ViewBindings.findChildViewById(rootView, id);
      if (moneyboxOfferMultiplierEnabled == null) {
        break missingId;
      }

      id = ViewIds.no_ads_enable_ignore_puzzles;
      AppCompatCheckBox noAdsEnableIgnorePuzzles = ViewBindings.findChildViewById(rootView, id);
      if (noAdsEnableIgnorePuzzles == null) {
        break missingId;
      }

      id = ViewIds.non_payed_offer_enabled;
      AppCompatCheckBox nonPayedOfferEnabled = ViewBindings.findChildViewById(rootView, id);
      if (nonPayedOfferEnabled == null) {
        break missingId;
      }

      id = ViewIds.offer_reset;
      Button offerReset = ViewBindings.findChildViewById(rootView, id);
      if (offerReset == null) {
        break missingId;
      }

      id = ViewIds.offers_ignore_purchases;
      AppCompatCheckBox offersIgnorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (offersIgnorePurchases == null) {
        break missingId;
      }

      id = ViewIds.offers_puzzles;
      AppCompatCheckBox offersPuzzles = ViewBindings.findChildViewById(rootView, id);
      if (offersPuzzles == null) {
        break missingId;
      }

      id = ViewIds.offers_timer;
      AppCompatCheckBox offersTimer = ViewBindings.findChildViewById(rootView, id);
      if (offersTimer == null) {
        break missingId;
      }

      id = ViewIds.show_codes_offer;
      Button showObdeVik = ViewBindings.findChildViewById(rootView, id);
      if (showObdeVik == null) {
        break missingId;
      }

      id = ViewIds.show_offer_no_ads;
      Button showOfferNoAds = ViewBindings.findChildViewById(rootView, id);
      if (showOfferNoAds == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view. The argument order must match the
      // constructor's parameter list one for one.
      return new OfferBinding(rootView, belvaDorEnabled, obdeVikConditionsEnabled, consumeNoAds,
          braneDorNewEnabled, braneDorNewReset, debugOfferTimerEnabled,
          debugOfferTimerValue, horDivider, moneyboxOfferCoinsValue, moneyboxOfferEnabled,
          moneyboxOfferMultiplier, moneyboxOfferMultiplierEnabled, noAdsEnableIgnorePuzzles,
          nonPayedOfferEnabled, offerReset, offersIgnorePurchases, offersPuzzles, offersTimer,
          showObdeVik, showOfferNoAds);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, and throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
