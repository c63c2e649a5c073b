/*
 * Binds the fifteen views of the qa_premium layout to final fields: six buttons, six checkboxes
 * and three editable text fields. inflate adds the layout to a caller's parent and hands that
 * parent to bind. bind resolves each id in declaration order, stops at the first one not found,
 * and throws with that id's resource name. The constructor is private and reached only after every
 * lookup succeeds, so each public field of an instance is non-null.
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

public final class QaPremiumBinding implements ViewBinding {
  /**
   * This holds the view given to bind. Through inflate it is the parent container, because the
   * layout is merged into that parent and the parent itself is bound.
   */
  @NonNull
  private final View rootView;

  /**
   * This is an editable text field; its content is whatever the user entered, and the binding does
   * not check or convert it.
   */
  @NonNull
  public final AppCompatEditText additionalExp;

  @NonNull
  public final Button buyCheap;

  @NonNull
  public final Button buyGoldPack;

  @NonNull
  public final Button buyInapp;

  /**
   * This is the text field bound to buy_inapp_field, next to the buy_inapp button; the binding
   * itself does not link the two views.
   */
  @NonNull
  public final AppCompatEditText buyInappField;

  @NonNull
  public final Button buyPackDiscount199;

  /**
   * This is the text field bound to buy_pack_discount_199_field; like the other text fields here,
   * its content is unchecked by the binding.
   */
  @NonNull
  public final AppCompatEditText buyPackDiscount199Field;

  @NonNull
  public final Button buyPremium;

  @NonNull
  public final Button buyZero;

  @NonNull
  public final AppCompatCheckBox goldPackCheckBox;

  @NonNull
  public final AppCompatCheckBox premiumCheckBox;

  @NonNull
  public final AppCompatCheckBox randomboxMagiccardEverytime;

  @NonNull
  public final AppCompatCheckBox skipVideoAds;

  @NonNull
  public final AppCompatCheckBox subscribeCheckBox;

  @NonNull
  public final AppCompatCheckBox unlimitedEnergyCheckBox;

  /**
   * The parameter order must match the call at the end of bind. Six Button and six
   * AppCompatCheckBox parameters sit side by side, so a swap there compiles but misassigns views.
   */
  private QaPremiumBinding(@NonNull View rootView, @NonNull AppCompatEditText additionalExp,
      @NonNull Button buyCheap, @NonNull Button buyGoldPack, @NonNull Button buyInapp,
      @NonNull AppCompatEditText buyInappField, @NonNull Button buyPackDiscount199,
      @NonNull AppCompatEditText buyPackDiscount199Field, @NonNull Button buyPremium,
      @NonNull Button buyZero, @NonNull AppCompatCheckBox goldPackCheckBox,
      @NonNull AppCompatCheckBox premiumCheckBox,
      @NonNull AppCompatCheckBox randomboxMagiccardEverytime,
      @NonNull AppCompatCheckBox skipVideoAds,
      @NonNull AppCompatCheckBox subscribeCheckBox,
      @NonNull AppCompatCheckBox unlimitedEnergyCheckBox) {
    this.rootView = rootView;
    this.additionalExp = additionalExp;
    this.buyCheap = buyCheap;
    this.buyGoldPack = buyGoldPack;
    this.buyInapp = buyInapp;
    this.buyInappField = buyInappField;
    this.buyPackDiscount199 = buyPackDiscount199;
    this.buyPackDiscount199Field = buyPackDiscount199Field;
    this.buyPremium = buyPremium;
    this.buyZero = buyZero;
    this.goldPackCheckBox = goldPackCheckBox;
    this.premiumCheckBox = premiumCheckBox;
    this.randomboxMagiccardEverytime = randomboxMagiccardEverytime;
    this.skipVideoAds = skipVideoAds;
    this.subscribeCheckBox = subscribeCheckBox;
    this.unlimitedEnergyCheckBox = unlimitedEnergyCheckBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the views included in {@code R.layout.qa_premium} into the given {@code parent}.
   */
  @NonNull
  public static QaPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, so the layout never ends up detached and bind
    // always searches the caller's container.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.qa_premium, parent);
    // The search covers the whole parent. A parent that already held a view with one of these ids
    // may yield that view rather than the newly inflated one.
    return QaPremiumBinding.bind(parent);
  }

  /**
   * Binds the views in the given view hierarchy to a new instance of {@code
   * QaPremiumBinding}.
   *
   * @throws NullPointerException if any of the required views can't be found in {@code rootView}
   */
  @NonNull
  public static QaPremiumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the view with this id is not an AppCompatEditText, the generic findViewById result
      // fails with ClassCastException on this assignment, not with the missing-view exception.
      AppCompatEditText additionalExp = rootView.findViewById(R.id.additional_exp);
      if (additionalExp == null) {
        id = R.id.additional_exp;
        // The break jumps past every later lookup and the return, leaving id set to the view that
        // failed; the remaining fourteen ids are never checked.
        break missingId;
      }

      Button buyCheap = rootView.findViewById(R.id.buy_cheap);
      if (buyCheap == null) {
        id = R.id.buy_cheap;
        break missingId;
      }

      Button buyGoldPack = rootView.findViewById(R.id.buy_gold_pack);
      if (buyGoldPack == null) {
        id = R.id.buy_gold_pack;
        break missingId;
      }

      Button buyInapp = rootView.findViewById(R.id.buy_inapp);
      if (buyInapp == null) {
        id = R.id.buy_inapp;
        break missingId;
      }

      AppCompatEditText buyInappField = rootView.findViewById(R.id.buy_inapp_field);
      if (buyInappField == null) {
        id = R.id.buy_inapp_field;
        break missingId;
      }

      Button buyPackDiscount199 = rootView.findViewById(R.id.buy_pack_discount_199);
      if (buyPackDiscount199 == null) {
        id = R.id.buy_pack_discount_199;
        break missingId;
      }

      // The lookups run in field order, so if both this field and a later checkbox are absent,
      // only buy_pack_discount_199_field is named in the exception.
      AppCompatEditText buyPackDiscount199Field = rootView.findViewById(R.id.buy_pack_discount_199_field);
      if (buyPackDiscount199Field == null) {
        id = R.id.buy_pack_discount_199_field;
        break missingId;
      }

      Button buyPremium = rootView.findViewById(R.id.buy_premium);
      if (buyPremium == null) {
        id = R.id.buy_premium;
        break missingId;
      }

      Button buyZero = rootView.findViewById(R.id.buy_zero);
      if (buyZero == null) {
        id = R.id.buy_zero;
        break missingId;
      }

      AppCompatCheckBox goldPackCheckBox = rootView.findViewById(R.id.gold_pack_check_box);
      if (goldPackCheckBox == null) {
        id = R.id.gold_pack_check_box;
        break missingId;
      }

      AppCompatCheckBox premiumCheckBox = rootView.findViewById(R.id.premium_check_box);
      if (premiumCheckBox == null) {
        id = R.id.premium_check_box;
        break missingId;
      }

      AppCompatCheckBox randomboxMagiccardEverytime = rootView.findViewById(R.id.randombox_magiccard_everytime);
      if (randomboxMagiccardEverytime == null) {
        id = R.id.randombox_magiccard_everytime;
        break missingId;
      }

      AppCompatCheckBox skipVideoAds = rootView.findViewById(R.id.skip_video_ads);
      if (skipVideoAds == null) {
        id = R.id.skip_video_ads;
        break missingId;
      }

      AppCompatCheckBox subscribeCheckBox = rootView.findViewById(R.id.subscribe_check_box);
      if (subscribeCheckBox == null) {
        id = R.id.subscribe_check_box;
        break missingId;
      }

      AppCompatCheckBox unlimitedEnergyCheckBox = rootView.findViewById(R.id.unlimited_energy_check_box);
      if (unlimitedEnergyCheckBox == null) {
        id = R.id.unlimited_energy_check_box;
        break missingId;
      }

      // This is reached only when all fifteen lookups returned non-null views. The arguments are
      // positional and must follow the constructor's parameter order exactly.
      return new QaPremiumBinding(rootView, additionalExp, buyCheap, buyGoldPack, buyInapp,
          buyInappField, buyPackDiscount199, buyPackDiscount199Field, buyPremium, buyZero,
          goldPackCheckBox, premiumCheckBox, randomboxMagiccardEverytime, skipVideoAds,
          subscribeCheckBox, unlimitedEnergyCheckBox);
    }
    // Example: if additional_exp through buy_zero all resolve but gold_pack_check_box does not, id
    // holds gold_pack_check_box, and the message is "Missing required view with ID: " plus its
    // package:id/gold_pack_check_box name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
