/*
 * Binds the three purchase buttons of the product_buttons layout. inflate adds the layout's views
 * straight into the given parent and then binds against that parent, so the parent becomes the
 * binding's root. bind can also be called on its own with any view that already contains the three
 * ids.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;
import com.google.android.material.button.MaterialButton;

import java.util.Objects;

/**
 * The binding class for the layout file {@code product_buttons.xml}.
 */

public final class ProductButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton coinsPurchase;

  @NonNull
  public final Button get;

  @NonNull
  public final Button moneyPurchase;

  private ProductButtonsBinding(@NonNull View rootView, @NonNull MaterialButton coinsPurchase,
      @NonNull Button get, @NonNull Button moneyPurchase) {
    this.rootView = rootView;
    this.coinsPurchase = coinsPurchase;
    this.get = get;
    this.moneyPurchase = moneyPurchase;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent and returns parent, so its
    // result is not needed; bind then searches the parent.
    inflater.inflate(R.layout.product_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static ProductButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing view, leaving id set to that view's
    // id for the error message.
    missingId: {
      id = R.id.coinsPurchase;
      MaterialButton coinsPurchase = rootView.findViewById(id);
      if (coinsPurchase == null) {
        break missingId;
      }

      id = R.id.get;
      Button get = rootView.findViewById(id);
      if (get == null) {
        break missingId;
      }

      id = R.id.moneyPurchase;
      Button moneyPurchase = rootView.findViewById(id);
      if (moneyPurchase == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container type works as the root.
      return new ProductButtonsBinding(rootView, coinsPurchase, get, moneyPurchase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
