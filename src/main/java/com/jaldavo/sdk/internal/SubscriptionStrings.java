/*
 * Holds three layout resource ids copied from R.layout, not string ids. The fields are public,
 * static and reassignable.
 */
package com.jaldavo.sdk.internal;

public final class SubscriptionStrings {
   public static int subscription_discount_offer = R.layout.subscription_discount_offer;
   public static int subscription_trial_offer = R.layout.subscription_trial_offer;
   public static int subscription_trial_offer_timer = R.layout.subscription_trial_offer_timer;
   
   public SubscriptionStrings() {
   }
}
