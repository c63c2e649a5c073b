package com.rentania.mpuzzle.billing;

import com.rentania.mpuzzle.android.user.SubscribeManager;

/**
 * <b>VipAccountChecker</b>.<br/>
 * Checks account status. If user has a vip account or some special,
 * including subscription - true. Otherwise false.
 */
public class VipAccountChecker {

    /**
     * Instance of current class.
     */
    private static VipAccountChecker instance;

    /**
     * Creates instance of VipAccountChecker.
     */
    private VipAccountChecker() {
    }

    /**
     * Gets instance of VipAccountChecker.
     *
     * @return instance
     */
    @Deprecated
    public synchronized static VipAccountChecker getInstance() {
        // Created lazily on first use. Synchronization ensures only one instance exists.
        if(instance == null) {
            instance = new VipAccountChecker();
        }
        return instance;
    }

    /**
     * Checks account status. If user has a vip account or
     * some special, including subscription - true. Otherwise false.
     *
     * @return true if user has a account; otherwise false
     */
    public boolean isVipAccount() {
        // A stored premium flag short-circuits the check, so the subscription manager is only
        // asked when no premium account is stored.
        return PremiumAccountStorage.getInstance().hasPremiumAccount()
                || SubscribeManager.getInstance().isSubscribeActive();
    }
}
