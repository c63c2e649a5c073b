/*
 * Singleton subscription type, created eagerly at class load. Its product ids are the fixed
 * strings premium and premiumvip.
 */
package com.jaldavo.sdk.internal;

public class PremiumSubscriptionType extends SubscriptionType {
    private static final PremiumSubscriptionType INSTANCE = new PremiumSubscriptionType();

    private PremiumSubscriptionType() {}

    public static SubscriptionType getInstance() {
        return INSTANCE;
    }

    @Override
    public String getProductId() {
        return "premium";
    }

    @Override
    public String getVipProductId() {
        return "premiumvip";
    }
}
