// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: the ad type a listener is set on.
package io.bidmachine;

public interface BidMachineAd {
    void setListener(Object listener);
}
