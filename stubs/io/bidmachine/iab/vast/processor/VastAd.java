// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: a processed VAST ad.
package io.bidmachine.iab.vast.processor;

public class VastAd {
}
