// Stand-in for the Chartboost SDK's in-play ad (com.chartboost:chartboost-sdk, older API; not served).
package com.chartboost.sdk.InPlay;

public class CBInPlay {
    private String appName;

    public String getAppName() {
        return appName;
    }
}
