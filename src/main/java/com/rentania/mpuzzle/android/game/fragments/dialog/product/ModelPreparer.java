/*
 * Gathers the buy-dialog data and the view-ready signal into one model stream that the presenter
 * subscribes to.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public interface ModelPreparer
{
	Disposable subscribe(Consumer<BuyProductDialogModel> onNext);

	void setData(boolean canSubscribe, String price, int coins);

	void drawReady();
}
