/*
 * Callback contract whose single method hands an AdMarvelReward to the implementer.
 */
package com.admarvel.android.ads;

public interface AdMarvelRewardListener {
    void onReward(AdMarvelReward adReward);
}
