// Stand-in for the Vungle SDK 7.x's app node model (com.vungle:vungle-ads; not served).
package com.vungle.ads.internal.model;

public class AppNode {
    private String appId;

    public String getAppId() {
        return appId;
    }
}
