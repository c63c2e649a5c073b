// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: the SDK's entry class.
package io.bidmachine;

public final class BidMachine {
    private BidMachine() {
    }
}
