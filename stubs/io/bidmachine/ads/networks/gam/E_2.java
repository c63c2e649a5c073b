// Stand-in for the BidMachine SDK (io.bidmachine:ads) GAM network internals (obfuscated names), which no
// registry serves: the listener of a shown ad.
package io.bidmachine.ads.networks.gam;

public interface E_2 {
    void onAdShown();

    void onAdClicked();
}
