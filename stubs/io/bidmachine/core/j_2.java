// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: the visibility source of a shown ad (obfuscated name).
package io.bidmachine.core;

public interface j_2 {
}
