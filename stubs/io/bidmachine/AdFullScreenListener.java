// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: the full-screen ad listener type.
package io.bidmachine;

public interface AdFullScreenListener<AdType> {
}
