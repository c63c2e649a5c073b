// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: ad content types.
package io.bidmachine;

public enum AdContentType {
    All, Static, Video
}
