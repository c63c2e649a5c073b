// Stand-in for the BidMachine SDK (io.bidmachine:ads) GAM network internals (obfuscated names), which no
// registry serves: the load callback of a network ad.
package io.bidmachine.ads.networks.gam;

public interface O_2 {
    void onAdLoaded(C_2 ad);

    void onAdLoadFailed(C_2 ad, Object error);
}
