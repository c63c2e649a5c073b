/*
 * Gives typed access to twelve views of layout LayoutIds.qa_premium: six buttons, two edit texts
 * and four checkboxes. inflate attaches the layout to a caller's parent, then calls bind on that
 * parent. bind looks up each id in order and leaves its labelled block at the first null, so
 * either every field is filled or a NullPointerException naming the missing resource is thrown.
 * getRoot hands back the view that bind searched.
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

public final class PremiumBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button buyCheap;

  @NonNull
  public final Button buyGoldPack;

  @NonNull
  public final Button buyInapp;

  @NonNull
  public final AppCompatEditText buyInappField;

  @NonNull
  public final Button buyPackDiscount199;

  @NonNull
  public final AppCompatEditText buyPackDiscount199Field;

  @NonNull
  public final Button buyPremium;

  @NonNull
  public final Button buyZero;

  @NonNull
  public final AppCompatCheckBox randomboxMagiccardEverytime;

  @NonNull
  public final AppCompatCheckBox skipVideoAds;

  @NonNull
  public final AppCompatCheckBox subscribeCheckBox;

  @NonNull
  public final AppCompatCheckBox unlimitedEnergyCheckBox;

  /**
   * Buttons, edit texts and checkboxes are interleaved in the same order bind uses. The first
   * three and the last four parameters share a type, so a swapped argument among them compiles and
   * binds the wrong view.
   */
  private PremiumBinding(@NonNull View rootView, @NonNull Button buyCheap,
      @NonNull Button buyGoldPack, @NonNull Button buyInapp,
      @NonNull AppCompatEditText buyInappField, @NonNull Button buyPackDiscount199,
      @NonNull AppCompatEditText buyPackDiscount199Field, @NonNull Button buyPremium,
      @NonNull Button buyZero, @NonNull AppCompatCheckBox randomboxMagiccardEverytime,
      @NonNull AppCompatCheckBox skipVideoAds, @NonNull AppCompatCheckBox subscribeCheckBox,
      @NonNull AppCompatCheckBox unlimitedEnergyCheckBox) {
    this.rootView = rootView;
    this.buyCheap = buyCheap;
    this.buyGoldPack = buyGoldPack;
    this.buyInapp = buyInapp;
    this.buyInappField = buyInappField;
    this.buyPackDiscount199 = buyPackDiscount199;
    this.buyPackDiscount199Field = buyPackDiscount199Field;
    this.buyPremium = buyPremium;
    this.buyZero = buyZero;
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

  @NonNull
  public static PremiumBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation alone does not reject null, so this throws NullPointerException("parent")
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent attaches the inflated views to it, so the binding's root is
    // parent, not a view created here.
    inflater.inflate(LayoutIds.qa_premium, parent);
    return bind(parent);
  }

  @NonNull
  public static PremiumBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error below.
    int id;
    missingId: {
      // Each id is tried in turn. If buy_inapp is present but buy_inapp_field is missing, the
      // fourth lookup fails and the error names buy_inapp_field.
      id = ViewIds.buy_cheap;
      Button buyCheap = ViewBindings.findChildViewById(rootView, id);
      if (buyCheap == null) {
        break missingId;
      }

      id = ViewIds.buy_gold_pack;
      Button buyGoldPack = ViewBindings.findChildViewById(rootView, id);
      if (buyGoldPack == null) {
        break missingId;
      }

      id = ViewIds.buy_inapp;
      Button buyInapp = ViewBindings.findChildViewById(rootView, id);
      if (buyInapp == null) {
        break missingId;
      }

      id = ViewIds.buy_inapp_field;
      // findChildViewById is generic, so the cast to AppCompatEditText happens on this assignment;
      // a view of another class under this id throws ClassCastException.
      AppCompatEditText buyInappField = ViewBindings.findChildViewById(rootView, id);
      if (buyInappField == null) {
        break missingId;
      }

      id = ViewIds.buy_pack_discount_199;
      Button buyPackDiscount199 = ViewBindings.findChildViewById(rootView, id);
      if (buyPackDiscount199 == null) {
        break missingId;
      }

      id = ViewIds.buy_pack_discount_199_field;
      AppCompatEditText buyPackDiscount199Field = ViewBindings.findChildViewById(rootView, id);
      if (buyPackDiscount199Field == null) {
        break missingId;
      }

      id = ViewIds.buy_premium;
      Button buyPremium = ViewBindings.findChildViewById(rootView, id);
      if (buyPremium == null) {
        break missingId;
      }

      id = ViewIds.buy_zero;
      Button buyZero = ViewBindings.findChildViewById(rootView, id);
      if (buyZero == null) {
        break missingId;
      }

      id = ViewIds.randombox_magiccard_everytime;
      // The search covers rootView's children and their descendants, and the first match in child
      // order wins. Duplicate ids under the root bind the earliest one.
      AppCompatCheckBox randomboxMagiccardEverytime = ViewBindings.findChildViewById(rootView, id);
      if (randomboxMagiccardEverytime == null) {
        break missingId;
      }

      id = ViewIds.skip_video_ads;
      AppCompatCheckBox skipVideoAds = ViewBindings.findChildViewById(rootView, id);
      if (skipVideoAds == null) {
        break missingId;
      }

      id = ViewIds.subscribe_check_box;
      AppCompatCheckBox subscribeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (subscribeCheckBox == null) {
        break missingId;
      }

      id = ViewIds.unlimited_energy_check_box;
      AppCompatCheckBox unlimitedEnergyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (unlimitedEnergyCheckBox == null) {
        break missingId;
      }

      // Only reached when none of the twelve lookups returned null. The argument order has to
      // match the constructor exactly.
      return new PremiumBinding(rootView, buyCheap, buyGoldPack, buyInapp, buyInappField,
          buyPackDiscount199, buyPackDiscount199Field, buyPremium, buyZero,
          randomboxMagiccardEverytime, skipVideoAds, subscribeCheckBox, unlimitedEnergyCheckBox);
    }
    // getResourceName gives the full package:type/entry name for the message, and itself throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
