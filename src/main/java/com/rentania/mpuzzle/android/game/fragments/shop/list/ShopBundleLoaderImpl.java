/*
 * Starts a bundle download by passing the bundle's code to the billing system as a purchase. The
 * loader keeps no other state and uses nothing from the bundle except its code.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import com.rentania.mpuzzle.android.billing.IBillingSystem;
import com.rentania.mpuzzle.android.entities.ProductBundle;

public class ShopBundleLoaderImpl implements ShopBundleLoader {
    private IBillingSystem mBillingSystem;

    public ShopBundleLoaderImpl(IBillingSystem billingSystem) {
        mBillingSystem = billingSystem;
    }

    @Override
    public void startDownload(ProductBundle productBundle) {
        mBillingSystem.purchaseItem(productBundle.getCode());
    }
}
