/*
 * Persistence contract for two purchase flags, premium account and ad removal, and for a
 * key-to-value map of consumable purchases that failed.
 */
package com.rentania.mpuzzle.android.billing;

import java.util.Map;

public interface FailedPurchaseStore {

    boolean isPremiumAccount();

    void savePremiumAccount(boolean savePremiumAccount);

    boolean isRemoveAd();

    void saveRemoveAd(boolean saveRemoveAd);

    Map<String, String> getFailedConsumablePurchases();

    void addFailedConsumablePurchase(String key, String value);

    void removeFailedConsumablePurchase(String key);

}
