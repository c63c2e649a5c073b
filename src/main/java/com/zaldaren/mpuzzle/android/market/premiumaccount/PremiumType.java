/*
 * Premium tiers, each pairing an in-app key with the layout id of its selector card; getAvailable
 * picks VIP when the purchase rules allow it and NORMAL otherwise.
 */
package com.zaldaren.mpuzzle.android.market.premiumaccount;

import android.content.Context;

import com.rentania.mpuzzle.gp.R;

public enum PremiumType {

    NORMAL("premium", R.layout.puzzle_selector_item_prem_norm),
    VIP("premiumvip", R.layout.puzzle_selector_item_prem_vip);

    private final String mInAppKey;
    private final int mCardLayoutId;

    PremiumType(final String inAppKey, final int cardLayoutId) {
        mInAppKey = inAppKey;
        mCardLayoutId = cardLayoutId;
    }

    /**
     * Throws IllegalArgumentException through isVipAvailable when the context is not a
     * BaseActivity.
     */
    public static PremiumType getAvailable(final Context context) {
        return PremiumAccountUtils.isVipAvailable(context) ? VIP : NORMAL;
    }

    public int getCardLayoutId() {
        return mCardLayoutId;
    }

    public String getInAppKey() {
        return mInAppKey;
    }
}
