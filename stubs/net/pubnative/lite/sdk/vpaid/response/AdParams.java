// Stand-in for the HyBid / PubNative SDK (net.pubnative:hybid.sdk), which no registry serves: a video ad's parameters.
package net.pubnative.lite.sdk.vpaid.response;

import java.util.Collections;
import java.util.List;

public class AdParams {
    public String getAdParams() {
        return null;
    }

    public List<String> getEndCardUrlList() {
        return Collections.emptyList();
    }
}
