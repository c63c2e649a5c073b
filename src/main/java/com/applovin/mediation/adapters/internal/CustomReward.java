package com.applovin.mediation.adapters.internal;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxReward;
import com.jaldavo.sdk.api.utils.JaldavoReward;

/**
 * Wraps a possibly null Jaldavo reward for MAX. A null reward reports amount 0 and label
 * "Default".
 */
public class CustomReward implements MaxReward {
    @Nullable
    private final JaldavoReward reward;

    public CustomReward(@Nullable JaldavoReward reward) {
        this.reward = reward;
    }

    public final String DEFAULT_REWARD = "Default";

    @Override
    public int getAmount() {
        return reward == null ? 0 : reward.getAmount();
    }

    @Override
    public String getLabel() {
        return reward == null ? DEFAULT_REWARD : reward.getType();
    }

    public JaldavoReward getOriginalReward() {
        return reward;
    }
}
