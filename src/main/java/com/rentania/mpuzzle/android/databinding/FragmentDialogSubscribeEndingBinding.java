/*
 * Binds the subscription-ending dialog layout to typed fields: two buttons, one image and three
 * text views, all required. inflate builds the tree from R.layout.fragment_dialog_subscribe_ending
 * and passes its root to bind. bind checks each view in turn and throws on the first missing one,
 * so a returned binding never holds a null field.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class FragmentDialogSubscribeEndingBinding implements ViewBinding {
  /**
   * Exposed via getRoot; bind requires the view it is given to be of this type and casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueSubscribe;

  @NonNull
  public final ImageView crownVip;

  @NonNull
  public final TextView ending;

  @NonNull
  public final Button purchaseProduct;

  @NonNull
  public final TextView subscribeBuyProduct;

  @NonNull
  public final TextView subscribeRenew;

  /**
   * Called only from bind, after all six lookups have succeeded.
   */
  private FragmentDialogSubscribeEndingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueSubscribe, @NonNull ImageView crownVip, @NonNull TextView ending,
      @NonNull Button purchaseProduct, @NonNull TextView subscribeBuyProduct,
      @NonNull TextView subscribeRenew) {
    this.rootView = rootView;
    this.continueSubscribe = continueSubscribe;
    this.crownVip = crownVip;
    this.ending = ending;
    this.purchaseProduct = purchaseProduct;
    this.subscribeBuyProduct = subscribeBuyProduct;
    this.subscribeRenew = subscribeRenew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSubscribeEndingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSubscribeEndingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own root even when a parent is given.
    // Attaching, if requested, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_subscribe_ending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSubscribeEndingBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id so the error path can name the missing view.
    int id;
    missingId: {
      // First lookup: if continue_subscribe is absent, the exception names it even when later
      // views are missing too.
      id = R.id.continue_subscribe;
      Button continueSubscribe = rootView.findViewById(id);
      if (continueSubscribe == null) {
        break missingId;
      }

      id = R.id.crown_vip;
      ImageView crownVip = rootView.findViewById(id);
      if (crownVip == null) {
        break missingId;
      }

      id = R.id.ending;
      TextView ending = rootView.findViewById(id);
      if (ending == null) {
        break missingId;
      }

      id = R.id.purchase_product;
      Button purchaseProduct = rootView.findViewById(id);
      if (purchaseProduct == null) {
        break missingId;
      }

      id = R.id.subscribe_buy_product;
      TextView subscribeBuyProduct = rootView.findViewById(id);
      if (subscribeBuyProduct == null) {
        break missingId;
      }

      id = R.id.subscribe_renew;
      TextView subscribeRenew = rootView.findViewById(id);
      if (subscribeRenew == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentDialogSubscribeEndingBinding((ConstraintLayout) rootView, continueSubscribe,
          crownVip, ending, purchaseProduct, subscribeBuyProduct, subscribeRenew);
    }
    // For example, with subscribe_renew absent, id still holds R.id.subscribe_renew here, and the
    // message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
