// Stand-in for the BidMachine SDK (io.bidmachine:ads) GAM network internals (obfuscated names), which no
// registry serves: a GAM network ad of the older adapter generation.
package io.bidmachine.ads.networks.gam;

public abstract class m {
}
