/*
 * Sets the presenter field of a CreditedCurrencyDialog to the given RewardedAdView.
 */
package com.jaldavo.sdk.internal;

public final class RefAssigner {
   public static void assignRef(CreditedCurrencyDialog dialog, RewardedAdView presenter) {
      dialog.presenter = presenter;
   }
}
