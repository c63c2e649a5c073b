// Stand-in for the BidMachine SDK utilities (io.bidmachine:ads), which no registry serves: the parameters of an ad a deeplink is opened for (obfuscated name).
package io.bidmachine.util;

public interface k_2 {
}
