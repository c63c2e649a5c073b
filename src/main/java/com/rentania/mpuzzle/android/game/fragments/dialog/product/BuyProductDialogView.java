/*
 * What the buy presenters call on the dialog: render the model, report a load error, or close.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product;

public interface BuyProductDialogView
{
	void initViews(BuyProductDialogModel model);

	void onProductLoadingError();

	void close();
}
