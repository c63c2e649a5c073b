// Stand-in for the FiveAd SDK (com.five_corp.ad; not served): the SDK configuration.
package com.five_corp.ad;

public class FiveAdConfig {
    public final String appId;

    public FiveAdConfig(String appId) {
        this.appId = appId;
    }
}
