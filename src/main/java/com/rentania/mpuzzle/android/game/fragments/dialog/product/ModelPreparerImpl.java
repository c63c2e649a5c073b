/*
 * Publishes the buy-dialog model only after both data has been set and the view has reported it is
 * ready, in either order. Both setters update and check the model while holding its lock. The
 * BehaviorSubject keeps the latest emission, so a subscriber that arrives later still receives it,
 * and each emission is the same model instance.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public class ModelPreparerImpl implements ModelPreparer
{
	private final BuyProductDialogModel mBuyProductDialogModel = new BuyProductDialogModel();
	private BehaviorSubject<BuyProductDialogModel> mSource = BehaviorSubject.create();

	@Override
	public Disposable subscribe(Consumer<BuyProductDialogModel> onNext)
	{
		return mSource.subscribe(onNext);
	}

	private void modelWasUpdated()
	{
		// For example, if drawReady comes first, nothing is emitted. The later setData emits, and
		// every setData after that emits again.
		if (mBuyProductDialogModel.viewReady && mBuyProductDialogModel.dataLoaded)
		{
			mSource.onNext(mBuyProductDialogModel);
		}
	}

	@Override
	public void setData(boolean subscribe, String price, int coins)
	{
		synchronized (mBuyProductDialogModel)
		{
			mBuyProductDialogModel.subscribe = subscribe;
			mBuyProductDialogModel.price = price;
			mBuyProductDialogModel.coins = coins;
			mBuyProductDialogModel.dataLoaded = true;

			modelWasUpdated();
		}
	}


	@Override
	public void drawReady()
	{
		synchronized (mBuyProductDialogModel)
		{
			mBuyProductDialogModel.viewReady = true;

			modelWasUpdated();
		}
	}
}
