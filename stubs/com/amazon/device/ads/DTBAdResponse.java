// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk), which no registry serves: a bid response.
package com.amazon.device.ads;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DTBAdResponse {
    private final List<DTBAdSize> sizes;

    DTBAdResponse(List<DTBAdSize> sizes) {
        this.sizes = sizes;
    }

    public String getBidId() {
        return "";
    }

    public List<DTBAdSize> getDTBAds() {
        return sizes;
    }

    public Map<String, String> getDefaultVideoAdsRequestCustomParams() {
        return Collections.emptyMap();
    }
}
