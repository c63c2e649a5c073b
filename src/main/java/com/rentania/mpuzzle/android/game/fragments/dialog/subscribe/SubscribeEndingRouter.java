/*
 * Navigation actions for the subscribe-ending dialog: continue subscribing, or buy a product
 * through the shop, with coins or through billing.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe;

import com.rentania.mpuzzle.android.entities.Product;

public interface SubscribeEndingRouter
{
	void moveContinueSubscription();
	void moveBuyProduct(Product product);
	void moveBuyForCoins(Product product);
	void moveBuyForMoney(Product product);
}
