// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: label positions.
package io.bidmachine;

public enum PositionData {
    TopLeft, TopRight, BottomLeft, BottomRight
}
