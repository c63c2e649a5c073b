// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk; the served SDK reaches AppLovin's servers
// with the maker's SDK key, so without them nothing ever loads): a reward; the default one is of amount 0.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxReward;

public final class MaxRewardImpl implements MaxReward {
    private final int amount;

    private MaxRewardImpl(int amount) {
        this.amount = amount;
    }

    public static MaxReward createDefault() {
        return new MaxRewardImpl(0);
    }

    @Override
    public int getAmount() {
        return amount;
    }
}
