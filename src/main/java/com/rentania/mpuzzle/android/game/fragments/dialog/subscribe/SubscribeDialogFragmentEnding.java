/*
 * Non-fullscreen dialog, not cancelable by touching outside, that hands its decisions to an
 * injected SubscribeDialogPresenter and acts as that presenter's SubscribeDialogView. newArguments
 * packs a subscribe location and a buy-data id. X7 reads them back and injects the presenter
 * through a SubscribeDialogModule built from the location. w8 wires the two buttons, attaches this
 * view and passes the id on. c8 refreshes the presenter and e8 detaches it. The presenter is null
 * until that injection, so X7 must run before the other three.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupArgs;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.subscription.SubscribeLocation;

import app.core.di.ComponentHolder;
import app.core.di.modules.subscribe.SubscribeDialogModule;

public class SubscribeDialogFragmentEnding extends BaseDialogFragment
    implements ConfirmPopupFragment.Listener, SubscribeDialogView {

  @BindView
  TextView mBuyProductDescription;
  @BindView
  Button mContinueSubscribeButton;
  @BindView
  Button mPurchaseProduct;
  /**
   * Filled by the inject(this) call in X7; it is null before that call.
   */
  SubscribeDialogPresenter presenter;
  public String buyDataId = null;
  private SubscribeLocation subscribeLocation;

  /**
   * Starts from the bundle ConfirmPopupArgs builds and adds two entries. Their keys must stay
   * equal to the ones X7 reads, or both values come back null.
   */
  public static Bundle newArguments(String buyDataId,
      SubscribeLocation subscribeLocation) {
    Bundle bundle = new ConfirmPopupArgs().build();
    bundle.putSerializable("subscribe_location", subscribeLocation);
    bundle.putString("buy_data_id", buyDataId);
    return bundle;
  }


  @Override
  protected int getLayoutId() {
    return R.layout.fragment_dialog_subscribe_ending;
  }

  @Override
  protected boolean isCancelableOnTouchOutside() {
    return false;
  }
  @Override
  protected boolean isFullscreen() {
    return false;
  }

  @Override
  public void X7(Bundle arguments) {
    super.X7(arguments);
    Bundle bundle = this.X6();
    // With no bundle, subscribeLocation and buyDataId stay null, and the null location is still
    // passed into SubscribeDialogModule.
    if (bundle != null) {
      subscribeLocation = (SubscribeLocation)bundle.getSerializable("subscribe_location");
      buyDataId = bundle.getString("buy_data_id");
    }
    // injects the presenter for this dialog
    ComponentHolder.getInstance()
        .getAppComponent()
        .plus(new SubscribeDialogModule(Y6(), subscribeLocation))
        .inject(this);
  }

  @Override
  public void c8() {
    super.c8();
    presenter.refresh();
  }

  @Override
  public void e8() {
    super.e8();
    presenter.detachView();
  }

  @Override
  public void onConfirmButtonClick(
      int requestCode,
      ConfirmPopupFragment.ConfirmAction action) {
    presenter.onConfirmButtonClick(requestCode, action);
  }

  public void onPurchaseClick() {
    presenter.onPurchaseClick();
  }

  public void onContinueClick() {
    presenter.onContinueClick();
  }

  @Override
  public void w8(View view,
      Bundle savedInstanceState) {
    this.mContinueSubscribeButton.setOnClickListener(v -> this.onContinueClick());
    this.mPurchaseProduct.setOnClickListener(v -> this.onPurchaseClick());
    // The view is attached before setBuyDataId, so the id reaches a presenter that already holds
    // this view.
    presenter.attachView(this);
    presenter.setBuyDataId(this.buyDataId);
    this.F9(true);
  }

  /**
   * Passing true hides both the product description and the purchase button, and passing false
   * shows them; the continue button is left untouched.
   */
  @Override
  public void showPurchaseState(boolean purchased) {
    mBuyProductDescription.setVisibility(purchased ? View.GONE : View.VISIBLE);
    mPurchaseProduct.setVisibility(purchased ? View.GONE : View.VISIBLE);
  }
}
