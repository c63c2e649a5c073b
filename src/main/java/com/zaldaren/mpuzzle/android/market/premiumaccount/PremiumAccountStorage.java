/*
 * Persists one premium account in private SharedPreferences named after this class: a presence
 * flag plus the signed data and the signature. Loading reads the flag first and rebuilds the
 * account only when the flag is set.
 */
package com.zaldaren.mpuzzle.android.market.premiumaccount;

import android.content.Context;
import android.content.SharedPreferences;

public class PremiumAccountStorage {

    private static final String KEY_HAS_PREMIUM_ACCOUNT = "has_premium_account";
    private static final String KEY_SIGNATURE = "signature";
    private static final String KEY_SIGNED_DATA = "signed_data";
    private static final String PREF_KEY = PremiumAccountStorage.class.getSimpleName();
    private static final int PREF_MODE = Context.MODE_PRIVATE;
    private final SharedPreferences sharedPreferences;

    public PremiumAccountStorage(final Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_KEY, PREF_MODE);
    }

    public static boolean hasPremiumAccount(final Context context) {
        return new PremiumAccountStorage(context).hasPremiumAccount();
    }

    public boolean hasPremiumAccount() {
        return sharedPreferences.getBoolean(KEY_HAS_PREMIUM_ACCOUNT, false);
    }

    public PremiumAccount loadPremiumAccount() {
        // Returns null when no flag is saved; if the flag is set but a string key is missing, that
        // field comes back null.
        return hasPremiumAccount() ? PremiumAccount.fromSignedDataAndSignature(
                sharedPreferences.getString(KEY_SIGNED_DATA, null),
                sharedPreferences.getString(KEY_SIGNATURE, null))
                : null;
    }

    public void savePremiumAccount(final PremiumAccount premiumAccount) {
        if (premiumAccount == null) {
            throw new IllegalArgumentException("You cannot pass <null> instead of actual premium account");
        }
        // All three values go through one editor so they are applied together; apply writes to
        // memory at once and to disk in the background.
        sharedPreferences.edit().putBoolean(KEY_HAS_PREMIUM_ACCOUNT, true)
                .putString(KEY_SIGNED_DATA, premiumAccount.getSignedData())
                .putString(KEY_SIGNATURE, premiumAccount.getSignature())
                .apply();
    }
}
