// Stand-in for the BidMachine SDK utilities (io.bidmachine:ads), which no registry serves: a viewability metric (obfuscated name).
package io.bidmachine.util.viewabilitytracker.metric;

public interface a_2 {
}
