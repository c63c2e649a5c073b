/*
 * Runs the level-up dialog: it works out which level's reward to show, grants coin rewards and
 * fetches a pack product before handing it to a loader. The LevelManager singleton is read when
 * the presenter is built, and checkLevelUp calls mView directly, so it needs an attached view.
 * Each pack fetch is added to one CompositeDisposable, and detachView disposes it so that later
 * results never reach the view. Once the pack has been handed off, the dialog is closed.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelUp;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.BasePresenterImpl;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.user.level.LevelManager;
import com.rentania.mpuzzle.android.user.level.LevelProduct;
import com.rentania.mpuzzle.android.user.level.LevelUpReward;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import androidx.annotation.Nullable;

public class LevelUpDialogPresenterImpl extends BasePresenterImpl<LevelUpDialogView> implements LevelUpDialogPresenter
{
	private LevelManager mLevelManager;
	private LevelUpProductLoader mLevelUpProductLoader;

	private CompositeDisposable mCompositeDisposable;

	public LevelUpDialogPresenterImpl(LevelUpProductLoader levelUpProductLoader)
	{
		mLevelUpProductLoader = levelUpProductLoader;
		mLevelManager = LevelManager.getInstance();
		mCompositeDisposable = new CompositeDisposable();
	}

	@Override
	public void checkLevelUp()
	{
		// Works back from the current level by the pending level-up count, for example level 7
		// with a count of 3 gives 5, and a count of 1 gives the current level.
		int level = mLevelManager.getLevel() - mLevelManager.getLevelUpCount() + 1;
		LevelUpReward reward = mLevelManager.getLevelUpRewardByLevel(level);

		mView.initLevelUp(level, reward);
	}

	@Override
	public void awardLevelUpCoins(int levelUpCoins)
	{
		// Only 100 and 150 add coins. Any other amount adds nothing, but it is still reported
		// below.
		switch (levelUpCoins)
		{
			case 100:
				CoinsManager.getInstance().addLevelReward100();
				break;
			case 150:
				CoinsManager.getInstance().addLevelReward150();
				break;
		}

		// The balance is read after the add, so the event carries the new total.
		EvritoAnalyticsManager.getInstance().sendCoinsBalanceChangedEvent(
				"LevelReward",
				levelUpCoins,
				null,
				CoinsManager.getInstance().getCoinsCount());
	}

	@Override
	public void awardLevelUpPack(final LevelProduct levelProduct)
	{
		Observable<Product> productObservable = Observable.create(new ObservableOnSubscribe<Product>()
		{
			@Override
			public void subscribe(ObservableEmitter<Product> emitter) throws Exception
			{
				emitter.onNext(DataController.getInstance().getProduct(levelProduct.getCode()));
				emitter.onComplete();
			}
		});

		// subscribeOn moves the DataController lookup off the main thread, and observeOn brings
		// the result back to it, because the view must be touched there.
		mCompositeDisposable.add(productObservable
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Product>()
				{
					@Override
					public void accept(Product product) throws Exception
					{
						// The download starts before close, so the product is handed off even
						// though the dialog goes away.
						mLevelUpProductLoader.startDownload(product);
						mView.close();
					}
				}, new Consumer<Throwable>()
				{
					@Override
					public void accept(Throwable throwable) throws Exception
					{
						// The dialog stays open so the pack can be requested again.
					}
				}));
	}

	@Override
	public void markLevelUpHandled()
	{
		mLevelManager.levelAppShown();
	}

	@Override
	public void detachView()
	{
		super.detachView();
		// Disposing drops any fetch still in flight, so its consumer never calls the detached
		// view.
		mCompositeDisposable.dispose();
	}
}
