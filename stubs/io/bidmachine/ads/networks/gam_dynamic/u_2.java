// Stand-in for the BidMachine SDK (io.bidmachine:ads) dynamic GAM network internals (obfuscated name), which
// no registry serves: a network ad.
package io.bidmachine.ads.networks.gam_dynamic;

public abstract class u_2 {
}
