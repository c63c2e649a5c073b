/*
 * Fills in the PremiumAccountInApps base with three fixed product ids, for the normal, VIP and
 * energy premium accounts, and shares one instance created when the class loads.
 */
package com.rentania.mpuzzle.android;

import com.rentania.mpuzzle.android.billing.premiumaccount.PremiumAccountInApps;

public class CurrentPremiumAccountInApps extends PremiumAccountInApps {

    private static final CurrentPremiumAccountInApps SINGLETON = new CurrentPremiumAccountInApps();
    public static PremiumAccountInApps get() {
        return SINGLETON;
    }

    /**
     * Private, so get() is the only way to reach an instance.
     */
    private CurrentPremiumAccountInApps() {
    }

    @Override
    public String getNormalPremiumAccountInApp() {
        return "premium";
    }

    @Override
    public String getVipPremiumAccountInApp() {
        return "premiumvip";
    }

    @Override
    public String getEnergyPremiumAccountInApp() {
        return "unlimitedenergy";
    }

}
