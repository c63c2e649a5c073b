/*
 * Lets a store-specific subclass supply the normal, VIP and energy premium product ids, and checks
 * a product id against them. Each check calls equals on the subclass's string, so every getter
 * must return non-null; a null inApp just gives false.
 */
package com.rentania.mpuzzle.android.billing.premiumaccount;

public abstract class PremiumAccountInApps  
{
    public final boolean isPremiumAccountInApp(final String inApp)
    {
    	return getNormalPremiumAccountInApp().equals(inApp) || getVipPremiumAccountInApp().equals(inApp);
    }
    
    public final boolean isPremiumEnergyAccountInApp(final String inApp)
    {
    	return getEnergyPremiumAccountInApp().equals(inApp);
    }
    
    public abstract String getNormalPremiumAccountInApp();
    public abstract String getVipPremiumAccountInApp();
    public abstract String getEnergyPremiumAccountInApp();
}
