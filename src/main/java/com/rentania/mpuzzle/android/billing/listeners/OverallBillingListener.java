/*
 * Combines all three listener types; the two identical onBillingBuySubscribe signatures become one
 * method.
 */
package com.rentania.mpuzzle.android.billing.listeners;

public interface OverallBillingListener extends FragmentBillingListener, CoinsBillingListener, ItemsBuyBillingListener
{
}
