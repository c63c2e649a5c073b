// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: tracked event types.
package io.bidmachine;

public enum TrackEventType {
    Initialize, Load, Show, Impression, Click, Close, Destroy, Expired
}
