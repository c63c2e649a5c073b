// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: a network's ad unit.
package io.bidmachine;

public class NetworkAdUnit {
}
