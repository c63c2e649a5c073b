// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: the ad load listener type.
package io.bidmachine;

public interface AdListener<AdType> {
}
