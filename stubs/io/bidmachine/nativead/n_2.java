// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: a loaded native ad (obfuscated name).
package io.bidmachine.nativead;

public class n_2 {
}
