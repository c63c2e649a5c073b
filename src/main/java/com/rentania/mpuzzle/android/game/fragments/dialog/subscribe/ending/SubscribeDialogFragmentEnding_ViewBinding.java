/*
 * Fills and clears the three view fields of SubscribeDialogFragmentEnding. It sets no click
 * listeners, because the fragment attaches its own in onViewCreated.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.ending;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

public class SubscribeDialogFragmentEnding_ViewBinding implements Unbinder {
  private SubscribeDialogFragmentEnding target;

  @UiThread
  public SubscribeDialogFragmentEnding_ViewBinding(SubscribeDialogFragmentEnding target,
      View source) {
    this.target = target;

    // Each result of Utils.d, called with the root view, an id, a description and the expected
    // class, is stored directly into the matching fragment field.
    target.mBuyProductDescription = Utils.d(source, R.id.subscribe_buy_product, "field 'mBuyProductDescription'", TextView.class);
    target.mContinueSubscribeButton = Utils.d(source, R.id.continue_subscribe, "field 'mContinueSubscribeButton'", Button.class);
    target.mPurchaseProduct = Utils.d(source, R.id.purchase_product, "field 'mPurchaseProduct'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeDialogFragmentEnding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind reaches the exception above.
    this.target = null;

    target.mBuyProductDescription = null;
    target.mContinueSubscribeButton = null;
    target.mPurchaseProduct = null;
  }
}
