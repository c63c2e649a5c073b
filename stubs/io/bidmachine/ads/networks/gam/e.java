// Stand-in for the BidMachine SDK (io.bidmachine:ads) GAM network internals (obfuscated names), which no
// registry serves: the GAM network parameters an ad is created with.
package io.bidmachine.ads.networks.gam;

public class e {
    public String m() {
        return null;
    }
}
