/*
 * Maps premium tiers to in-app product ids supplied by subclasses, and tests whether a product id
 * belongs to either tier.
 */
package com.zaldaren.mpuzzle.android.market.premiumaccount;

import com.google.b.a.b_2;

public abstract class PremiumAccountInApps {

    public abstract String getNormalPremiumAccountInApp();

    public final String getPremiumAccountInApp(final PremiumType premiumType) {
        // A null type throws NullPointerException from the switch; the default branch is reached
        // only by a constant other than NORMAL and VIP.
        switch (premiumType) {
            case NORMAL:
                return getNormalPremiumAccountInApp();

            case VIP:
                return getVipPremiumAccountInApp();

            default:
                throw new IllegalArgumentException("Unknown premium: " + premiumType.name());
        }
    }

    public abstract String getVipPremiumAccountInApp();

    public final boolean isPremiumAccountInApp(final String productId) {
        return b_2.a(productId, getNormalPremiumAccountInApp()) || b_2.a(productId, getVipPremiumAccountInApp());
    }
}
