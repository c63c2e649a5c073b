/*
 * Requests subscription prices from billing as soon as the presenter is built. When they arrive,
 * the week, month and year prices are written to the view if it is still attached. Each plan
 * button subscribes to the matching item id from the billing system's provider.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe;

import com.rentania.mpuzzle.android.billing.IBillingSystem;
import com.rentania.mpuzzle.android.billing.SubscribeItemsProvider;
import com.rentania.mpuzzle.android.game.fragments.BasePresenterImpl;

import java.util.HashMap;

public class SubscribePresenterImpl extends BasePresenterImpl<SubscribeView> implements SubscribePresenter
{
	private IBillingSystem mBillingSystem;

	public SubscribePresenterImpl(IBillingSystem billingSystem)
	{
		mBillingSystem = billingSystem;
		final SubscribeItemsProvider provider = mBillingSystem.getSubscribeItemsProvider();
		// The request starts in the constructor, possibly before a view is attached, so the
		// callback checks attachment and drops the result otherwise.
		mBillingSystem.requestSubscribePricesAsync(provider.getSubscribeList(), new IBillingSystem.OnGetPricesListener()
		{
			@Override
			public void onGetPrice(HashMap<String, String> productPriceMap, String currencyIsoCode)
			{
				if (!isViewAttached()) {
					return;
				}
				// An id missing from the map gives a null price string to the view.
				mView.updateWeekCost(productPriceMap.get(provider.getOneWeek()));
				mView.updateMonthCost(productPriceMap.get(provider.getOneMonth()));
				mView.updateAnnualCost(productPriceMap.get(provider.getOneYear()));
			}

			@Override
			public void onGetPriceError()
			{

			}
		});
	}

	@Override
	public void pressGetIt()
	{
		mView.showSecondScreen();
	}

	@Override
	public void pressFree()
	{
		// The free button subscribes to the one-week item.
		mBillingSystem.subscribeItem(mBillingSystem.getSubscribeItemsProvider().getOneWeek());
	}

	@Override
	public void pressMonthly()
	{
		mBillingSystem.subscribeItem(mBillingSystem.getSubscribeItemsProvider().getOneMonth());
	}

	@Override
	public void pressAnnually()
	{
		mBillingSystem.subscribeItem(mBillingSystem.getSubscribeItemsProvider().getOneYear());
	}
}
