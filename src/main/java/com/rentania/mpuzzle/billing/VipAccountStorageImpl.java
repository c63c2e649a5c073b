/*
 * Treats a premium account as VIP, asking SubscribeManager about the subscription only when there
 * is no premium account.
 */
package com.rentania.mpuzzle.billing;

import com.rentania.mpuzzle.android.user.SubscribeManager;

public class VipAccountStorageImpl implements VipAccountStorage {

    @Override
    public boolean isVipAccount() {
        return PremiumAccountStorage.getInstance().hasPremiumAccount() ? true : SubscribeManager.getInstance().isSubscribeActive();
    }
}
