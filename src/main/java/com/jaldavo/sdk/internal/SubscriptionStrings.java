package com.jaldavo.sdk.internal;

public final class SubscriptionStrings {
   public static int subscription_discount_offer = 2131624721;
   public static int subscription_trial_offer = 2131624724;
   public static int subscription_trial_offer_timer = 2131624725;
   
   public SubscriptionStrings() {
   }
}
