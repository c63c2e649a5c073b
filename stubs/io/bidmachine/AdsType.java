// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: ad types.
package io.bidmachine;

public enum AdsType {
    Banner("banner"), Interstitial("interstitial"), Rewarded("rewarded"), Native("native");

    private final String name;

    AdsType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
