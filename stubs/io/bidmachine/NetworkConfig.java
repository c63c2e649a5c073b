// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: a network's configuration.
package io.bidmachine;

public class NetworkConfig {
}
