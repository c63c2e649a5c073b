/*
 * Binds market_item_my_purchases: a RelativeLayout root and one TextView child named button.
 * inflate creates the tree unattached and calls bind. bind looks the child up, throws an exception
 * naming its id if it is absent, and otherwise wraps the root and the child.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrito.mopub.R;

public final class MarketItemMyPurchasesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView button;

  private MarketItemMyPurchasesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketItemMyPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketItemMyPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which bind needs; parent, when given,
    // only provides layout params until the explicit addView below.
    View root = inflater.inflate(com.rentania.mpuzzle.gp.R.layout.market_item_my_purchases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketItemMyPurchasesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // With a single lookup, the block exits only when button is absent, leaving id set to that
    // view's id for the message.
    missingId: {
      id = R.id.button;
      TextView button = (TextView) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // The root is cast only after the child is found; a root that is not a RelativeLayout throws
      // a ClassCastException here.
      return new MarketItemMyPurchasesBinding((RelativeLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
