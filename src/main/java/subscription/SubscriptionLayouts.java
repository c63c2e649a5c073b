package subscription;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class SubscriptionLayouts {
    public static int subscription_discount_offer = com.rentania.mpuzzle.gp.R.layout.subscription_discount_offer;

    public static int subscription_trial_offer = com.rentania.mpuzzle.gp.R.layout.subscription_trial_offer;

    public static int subscription_trial_offer_timer = com.rentania.mpuzzle.gp.R.layout.subscription_trial_offer_timer;
}
