/*
 * Turns buy-dialog actions into navigation on a NavigationListener. Subscription and bonus-dialog
 * moves forward straight to the listener. A coin purchase runs inside an InternetFlow built on the
 * same listener.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product;

import com.rentania.mpuzzle.android.activities.NavigationListener;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.billing.BaseBillingSystem;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.utils.flow.InternetFlow;

public class BuyProductRouterImpl implements BuyProductRouter
{
	NavigationListener mListener;

	public BuyProductRouterImpl(NavigationListener listener)
	{
		mListener = listener;
	}

	@Override
	public void moveBuySubscription()
	{
		mListener.moveSubscribe();
	}

	@Override
	public void moveBuyForCoins(final Product product)
	{
		new InternetFlow(mListener).run(
				new Runnable()
				{
					@Override
					public void run()
					{
						// Spends the product's coin price for its code through the Client
						// singleton. The returned string only decides whether the coin shop is
						// opened.
						String buyForCoinsResult = CoinsManager.getInstance().buyForCoins(Client.getInstance(),
																						  product.getCode(),
																						  product.getCoins());

						// a null result leads to the coins shop
						if (buyForCoinsResult != null)
						{
							return;
						}

						mListener.showBuyCoins();
					}
				});
	}

	@Override
	public void movePurchaseBonusDialog(BaseBillingSystem.PurchaseType type, String productCode)
	{
		mListener.movePurchaseBonusDialog(type, productCode);
	}
}
