package com.rentania.mpuzzle.billing;

import android.content.SharedPreferences;

import app.receipt.Receipt;
import com.rentania.utils.AppContext;

/**
 * Class <b>PremiumAccountStorage</b>.
 * Store inside application preferences has premium account or not.
 */
public class PremiumAccountStorage {

    /**
     * Shared preferences name.
     */
    private static final String SHARED = "PremiumAccountStorage";

    /**
     * Shared preferences key. Has premium account or not.
     */
    private static final String HAS_PREMIUM_ACCOUNT = "has_premium_account";
    private static final String SIGNED_DATA = "signed_data";
    private static final String SIGNATURE = "signature";
    private static final String HAS_PREMIUM_ENERGY_ACCOUNT = "has_premium_energy_account";

    /**
     * Instance of 'PremiumAccountStorage' class.
     */
    private static PremiumAccountStorage instance;

    /**
     * Creates instance of 'PremiumAccountStorage'.
     */
    private PremiumAccountStorage() {
        // Mode 0 opens the preferences file in private mode. AppContext must already hold a
        // context before the first getInstance call.
        preferences = AppContext.getInstance().getAppContext().getSharedPreferences(SHARED, 0);
    }

    /**
     * Gets instance of 'PremiumAccountStorage'.
     *
     * @return instance of 'PremiumAccountStorage'
     */
    public synchronized static PremiumAccountStorage getInstance() {
        if(instance == null) {
            instance = new PremiumAccountStorage();
        }
        return instance;
    }

    /**
     * Shared preferences.
     */
    private final SharedPreferences preferences;

    /**
     * <p>Mark that user has premium account on current device.</p>
     */
    public void savePremiumAccount(Receipt receipt) {
        // A null receipt is rejected, so the flag is never set true from this method without the
        // receipt strings.
        if(receipt == null) {
            throw new IllegalArgumentException("You cannot pass <null> instead of actual premium account");
        }
        // The flag and both strings go through a single editor, so they are applied together.
        // apply updates memory at once and writes to disk later.
        preferences.edit()
                .putBoolean(HAS_PREMIUM_ACCOUNT, true)
                .putString(SIGNED_DATA, receipt.getReceipt())
                .putString(SIGNATURE, receipt.getSignature())
                .apply();
    }

    /**
     * <p>Clears premium account.</p>
     * <p>You need to use this method in case when collected information about premium account isn't actual.</p>
     */
    public void clearPremiumAccount() {
        // Putting a null string removes the key, so afterwards getReceipt has nothing stored to
        // read.
        preferences.edit()
                .putBoolean(HAS_PREMIUM_ACCOUNT, false)
                .putString(SIGNED_DATA, null)
                .putString(SIGNATURE, null)
                .apply();
    }

    /**
     * Gets information has premium account or not.
     *
     * @return true if premium account exists on current device; otherwise false
     */
    public boolean hasPremiumAccount() {
        return preferences.getBoolean(HAS_PREMIUM_ACCOUNT, false);
    }

    /**
     * Marks whether the unlimited-energy purchase is owned on this device.
     */
    public void savePremiumEnergy(boolean hasPremiumEnergy) {
        preferences.edit().putBoolean(HAS_PREMIUM_ENERGY_ACCOUNT, hasPremiumEnergy).apply();
    }

    public boolean hasPremiumEnergyAccount() {
        return preferences.getBoolean(HAS_PREMIUM_ENERGY_ACCOUNT, false);
    }

    public Receipt getReceipt() {
        // The flag controls the result: without it, null is returned even if strings remain. With
        // the flag set but keys absent, the Receipt gets nulls.
        if(!hasPremiumAccount()) {
            return null;
        }
        String signedData = preferences.getString(SIGNED_DATA, null);
        String signature = preferences.getString(SIGNATURE, null);
        return new Receipt(signedData, signature);
    }
}
