/*
 * Presenter contract for the subscribe-ending dialog: loading a product by code, handling button
 * presses and acting on the confirm popup's answer.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe;

import com.rentania.mpuzzle.android.game.fragments.BasePresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;

public interface SubscribeEndingPresenter extends BasePresenter<SubscribeEndingView> 
{
	void loadProduct(String productCode);
	void cancelLoadProduct();
	void pressContinueSubscribe();
	void pressBuyProduct();
	void confirmPopupResult(int requestCode, ConfirmPopupFragment.ResultType result);
}
