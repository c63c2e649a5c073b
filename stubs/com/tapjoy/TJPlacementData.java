// Stand-in for the Tapjoy SDK (com.tapjoy:tapjoy-android-sdk; not served): a placement's data.
package com.tapjoy;

public class TJPlacementData {
    private String placementName;
    private String httpResponse;

    public String getPlacementName() {
        return placementName;
    }

    public String getHttpResponse() {
        return httpResponse;
    }
}
