/*
 * User actions and lifecycle of the buy dialog. loadProduct starts the fetch, and drawReady
 * reports that the view can render.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product;

import com.rentania.mpuzzle.android.game.fragments.MvpView;

public interface BuyProductDialogPresenter extends MvpView<BuyProductDialogView>
{
	void subscribe();

	void buyForCoins();

	void buyForMoney();


	void loadProduct(String productCode);

	void drawReady();
}
