// Stand-in for Pangle (com.bytedance.sdk.openadsdk; com.pangle.global:ads-sdk is not served): a loaded ad.
package com.bytedance.sdk.openadsdk.api;

import java.util.Collections;
import java.util.Map;

public class PangleAd {
    public Map<String, Object> getMediaExtraInfo() {
        return Collections.emptyMap();
    }
}
