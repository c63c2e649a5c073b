// Stand-in for the BidMachine SDK utilities (io.bidmachine:ads), which no registry serves: the viewability of an ad.
package io.bidmachine.util;

public class ViewabilityInfo {
}
