/*
 * Navigation that the buy presenters delegate to: the subscription screen, a purchase for coins,
 * or the purchase bonus dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product;

import com.rentania.mpuzzle.android.billing.BaseBillingSystem;
import com.rentania.mpuzzle.android.entities.Product;

public interface BuyProductRouter
{
	void moveBuySubscription();
	void moveBuyForCoins(Product product);
	void movePurchaseBonusDialog(BaseBillingSystem.PurchaseType type, String productCode);
}
