/*
 * Supplies the normal and VIP premium-account product ids by overriding PremiumAccountInApps and
 * returning the market constants from Constants, with one shared instance handed out by get().
 */
package com.zaldaren.mpuzzle.android;

import com.zaldaren.mpuzzle.android.market.premiumaccount.PremiumAccountInApps;

public class CurrentPremiumAccountInApps extends PremiumAccountInApps {

    static private final CurrentPremiumAccountInApps SINGLETON;

    static {
        // Built in the static initializer when the class first loads, so get() never returns null
        // and never creates a second instance.
        SINGLETON = new CurrentPremiumAccountInApps();
    }

    private CurrentPremiumAccountInApps() {
    }

    public static PremiumAccountInApps get() {
        return SINGLETON;
    }
    /*
     * (non-Javadoc)
     * @see com.zaldaren.mpuzzle.android.market.premiumaccount.PremiumAccountInApps#getNormalPremiumAccountInApp()
     */
    @Override
    public String getNormalPremiumAccountInApp() {
        // Both overrides read only the market ids; the Amazon and Samsung constants are not
        // consulted.
        return Constants.NORMAL_PREMIUM_ACCOUNT_INAPP_MARKET;
    }

    /*
     * (non-Javadoc)
     * @see com.zaldaren.mpuzzle.android.market.premiumaccount.PremiumAccountInApps#getVipPremiumAccountInApp()
     */
    @Override
    public String getVipPremiumAccountInApp() {
        return Constants.VIP_PREMIUM_ACCOUNT_INAPP_MARKET;
    }

}
