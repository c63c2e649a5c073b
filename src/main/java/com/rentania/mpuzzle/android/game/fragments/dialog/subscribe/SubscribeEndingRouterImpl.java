/*
 * Turns routing requests into calls on the NavigationListener, CoinsManager or the billing system,
 * passing the product's code and other fields along.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe;

import androidx.fragment.app.FragmentManager;

import com.rentania.mpuzzle.android.activities.NavigationListener;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.billing.IBillingSystem;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.utils.flow.InternetFlow;

public class SubscribeEndingRouterImpl implements SubscribeEndingRouter
{
	private NavigationListener mListener;
	private FragmentManager mManager;
	private IBillingSystem mBillingSystem;

	public SubscribeEndingRouterImpl(NavigationListener listener, IBillingSystem billingSystem, FragmentManager manager)
	{
		mListener = listener;
		mManager = manager;
		mBillingSystem = billingSystem;
	}

	@Override
	public void moveBuyProduct(Product product)
	{
		// A product that has not loaded yet makes this a no-op.
		if (product == null) {
			return;
		}
		mListener.moveBuySubscribePack(product.getCode(), product.getName(), product.getShopPrice(), product.getCoins().toString(), mManager);
	}

	@Override
	public void moveContinueSubscription()
	{
		mListener.moveSubscribe();
	}

	@Override
	public void moveBuyForCoins(Product product)
	{
		// The coin purchase runs inside InternetFlow. A null result from buyForCoins leads to the
		// buy-coins screen.
		new InternetFlow(mListener).run(() -> {
			Integer resultCoins = CoinsManager.getInstance().buyForCoins(Client.getInstance(), product.getCode(), product.getCoins());
			if (resultCoins == null) {
				mListener.showBuyCoins();
			}
		});
	}

	@Override
	public void moveBuyForMoney(Product product)
	{
		// Starts a billing purchase keyed by the product code.
		mBillingSystem.purchaseItem(product.getCode());
	}
}
