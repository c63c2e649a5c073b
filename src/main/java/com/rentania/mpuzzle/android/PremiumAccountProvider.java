/*
 * Eagerly created singleton that supplies fixed in-app product ids for the normal and VIP premium
 * accounts.
 */
package com.rentania.mpuzzle.android;

import billing.PremiumAccountConfig;

public class PremiumAccountProvider extends PremiumAccountConfig {

    private static final PremiumAccountProvider INSTANCE = new PremiumAccountProvider();

    private PremiumAccountProvider(){}

    public static PremiumAccountConfig get(){
        return INSTANCE;
    }

    @Override
    public String getNormalPremiumAccountInApp() {
        return "premium";
    }

    @Override
    public String getVipPremiumAccountInApp() {
        return "premiumvip";
    }
}
