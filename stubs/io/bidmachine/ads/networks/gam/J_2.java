// Stand-in for the BidMachine SDK (io.bidmachine:ads) GAM network internals (obfuscated names), which no
// registry serves: the listener of a full-screen ad.
package io.bidmachine.ads.networks.gam;

public interface J_2 {
    void onAdShown();

    void onAdShowFailed(Object error);

    void onAdClicked();

    void onAdComplete();

    void onAdClosed();
}
