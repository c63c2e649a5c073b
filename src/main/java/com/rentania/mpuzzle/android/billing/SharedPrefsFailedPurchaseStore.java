/*
 * Implements FailedPurchaseStore on one private SharedPreferences file. Each flag is a string
 * whose value equals its own key when set and is removed when cleared, so a flag reads true only
 * when the stored value matches its key. Failed consumables live as one JSON object under a single
 * entry. Adding or removing one reads the whole map, changes it and writes it all back.
 */
package com.rentania.mpuzzle.android.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentania.utils.AppContext;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import app.json.GsonProvider;

public class SharedPrefsFailedPurchaseStore implements FailedPurchaseStore {

    private static final String ADDS_PREFERENCE_KEY = "adv_app";
    private static final String SHARED_PREMIUM_PREFERENCES_KEY = "shared_premium_account";
    private static final String ACTIVE_PURCHASE_PREFS = "active_purchase";
    private static final String FAILED_CONSUMABLES_DB = "failed_consumables";

    private SharedPreferences getActivePurchasePrefs() {
        return AppContext.getInstance().getAppContext().getSharedPreferences(ACTIVE_PURCHASE_PREFS, Context.MODE_PRIVATE);
    }

    private boolean isActivePurchase(String key) {
        // A missing entry reads as null, and key.equals(null) is false, so an unset flag reads
        // false.
        return key.equals(readPurchaseValue(key));
    }

    private String readPurchaseValue(String key) {
        return getActivePurchasePrefs().getString(key, null);
    }

    private void writePurchaseValue(String key, String value) {
        getActivePurchasePrefs()
                .edit()
                .putString(key, value)
                .apply();
    }

    @Override
    public void addFailedConsumablePurchase(String key, String orderid) {
        Map<String, String> failedConsumablePurchase = getFailedConsumablePurchases();
        // A duplicate key overwrites the earlier order id.
        failedConsumablePurchase.put(key, orderid);
        writePurchaseValue(FAILED_CONSUMABLES_DB, GsonProvider.getGson().toJson(failedConsumablePurchase));
    }

    @Override
    public Map<String, String> getFailedConsumablePurchases() {
        String value = getActivePurchasePrefs().getString(FAILED_CONSUMABLES_DB, null);
        // An absent or empty entry yields a new empty HashMap, so callers can put into the result
        // without a null check.
        if (value != null && !value.isEmpty())
            return GsonProvider.getGson().fromJson(value, new TypeToken<HashMap<String, String>>(){}.getType());
        else
            return new HashMap<>();
    }

    @Override
    public boolean isPremiumAccount() {
        return isActivePurchase(SHARED_PREMIUM_PREFERENCES_KEY);
    }

    @Override
    public boolean isRemoveAd() {
        return isActivePurchase(ADDS_PREFERENCE_KEY);
    }

    @Override
    public void removeFailedConsumablePurchase(String key) {
        Map<String, String> failedConsumablePurchase = getFailedConsumablePurchases();
        // Removing an absent key still rewrites the same JSON.
        failedConsumablePurchase.remove(key);
        writePurchaseValue(FAILED_CONSUMABLES_DB, GsonProvider.getGson().toJson(failedConsumablePurchase));
    }

    @Override
    public void savePremiumAccount(boolean savePremiumAccount) {
        // putString with null removes the entry, which isActivePurchase then reads as false.
        writePurchaseValue(SHARED_PREMIUM_PREFERENCES_KEY, savePremiumAccount ? SHARED_PREMIUM_PREFERENCES_KEY : null);
    }

    @Override
    public void saveRemoveAd(boolean saveRemoveAd) {
        // Same scheme as savePremiumAccount: the value is the key itself when set, and the entry
        // is removed when cleared.
        writePurchaseValue(ADDS_PREFERENCE_KEY, saveRemoveAd ? ADDS_PREFERENCE_KEY : null);
    }

}
