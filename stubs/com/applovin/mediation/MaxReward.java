// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk; the served SDK reaches AppLovin's servers
// with the maker's SDK key, so without them nothing ever loads): the reward of a rewarded ad.
package com.applovin.mediation;

public interface MaxReward {
    int getAmount();
}
