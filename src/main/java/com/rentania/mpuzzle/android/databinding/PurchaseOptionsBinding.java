/*
 * Binds the purchase choices of the purchase_options layout: a coins option with its image-capable
 * text, a money option with its text, a discount price label and a subscribe button. inflate
 * merges the layout into a required parent and binds against it, so the parent becomes the root.
 * bind looks up the six views by id in a fixed order. A missing view stops the lookups and raises
 * a NullPointerException naming its resource, so no partial binding is returned.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.TextViewWithImages;
import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

/**
 * The binding class for the layout file {@code purchase_options.xml}.
 */

public final class PurchaseOptionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout buyForCoins;

  @NonNull
  public final TextViewWithImages buyForCoinsText;

  @NonNull
  public final ConstraintLayout buyForMoney;

  @NonNull
  public final AppCompatTextView buyForMoneyText;

  @NonNull
  public final TextView discountPrice;

  @NonNull
  public final Button subscribe;

  private PurchaseOptionsBinding(@NonNull View rootView, @NonNull RelativeLayout buyForCoins,
      @NonNull TextViewWithImages buyForCoinsText, @NonNull ConstraintLayout buyForMoney,
      @NonNull AppCompatTextView buyForMoneyText, @NonNull TextView discountPrice,
      @NonNull Button subscribe) {
    this.rootView = rootView;
    this.buyForCoins = buyForCoins;
    this.buyForCoinsText = buyForCoinsText;
    this.buyForMoney = buyForMoney;
    this.buyForMoneyText = buyForMoneyText;
    this.discountPrice = discountPrice;
    this.subscribe = subscribe;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" when no container is given, because the views are
    // attached into parent and bound from it.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this overload attaches the inflated views to parent.
    inflater.inflate(R.layout.purchase_options, parent);
    return bind(parent);
  }

  @NonNull
  public static PurchaseOptionsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it names the missing view. If
    // buy_for_money_text is absent, the three views already found are dropped and the error names
    // buy_for_money_text.
    missingId: {
      id = R.id.buy_for_coins;
      RelativeLayout buyForCoins = rootView.findViewById(id);
      if (buyForCoins == null) {
        break missingId;
      }

      id = R.id.buy_for_coins_text;
      TextViewWithImages buyForCoinsText = rootView.findViewById(id);
      if (buyForCoinsText == null) {
        break missingId;
      }

      id = R.id.buy_for_money;
      ConstraintLayout buyForMoney = rootView.findViewById(id);
      if (buyForMoney == null) {
        break missingId;
      }

      id = R.id.buy_for_money_text;
      AppCompatTextView buyForMoneyText = rootView.findViewById(id);
      if (buyForMoneyText == null) {
        break missingId;
      }

      id = R.id.discount_price;
      TextView discountPrice = rootView.findViewById(id);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.id.subscribe;
      Button subscribe = rootView.findViewById(id);
      if (subscribe == null) {
        break missingId;
      }

      return new PurchaseOptionsBinding(rootView, buyForCoins, buyForCoinsText, buyForMoney,
          buyForMoneyText, discountPrice, subscribe);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
