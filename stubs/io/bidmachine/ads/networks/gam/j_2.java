// Stand-in for the BidMachine SDK (io.bidmachine:ads) GAM network internals (obfuscated names), which no
// registry serves: the GAM loader a network ad is created with.
package io.bidmachine.ads.networks.gam;

public class j_2 {
}
