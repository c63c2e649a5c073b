/*
 * Attaches SubscribeDialogFragmentEnding to its layout. It looks up subscribe_buy_product,
 * continue_subscribe and purchase_product in the root view, type-checks each as TextView or
 * Button, and stores it in one of the fragment's three view fields; unbind sets those fields back
 * to null. No click listeners are set here, because the fragment wires its buttons itself.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

public class SubscribeDialogFragmentEnding_ViewBinding implements Unbinder {
  private SubscribeDialogFragmentEnding target;

  public SubscribeDialogFragmentEnding_ViewBinding(SubscribeDialogFragmentEnding target,
      View source) {
    this.target = target;

    target.mBuyProductDescription = Utils.findRequiredViewAsType(source, R.id.subscribe_buy_product, "field 'mBuyProductDescription'", TextView.class);
    target.mContinueSubscribeButton = Utils.findRequiredViewAsType(source, R.id.continue_subscribe, "field 'mContinueSubscribeButton'", Button.class);
    target.mPurchaseProduct = Utils.findRequiredViewAsType(source, R.id.purchase_product, "field 'mPurchaseProduct'", Button.class);
  }

  @Override
  public void unbind() {
    SubscribeDialogFragmentEnding target = this.target;
    // Throws on a second call, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuyProductDescription = null;
    target.mContinueSubscribeButton = null;
    target.mPurchaseProduct = null;
  }
}
