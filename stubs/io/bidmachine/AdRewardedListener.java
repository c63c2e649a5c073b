// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: the rewarded ad listener type.
package io.bidmachine;

public interface AdRewardedListener<AdType> {
}
