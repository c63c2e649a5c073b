// Stand-in for the HyBid / PubNative SDK (net.pubnative:hybid.sdk), which no registry serves: a VAST video's clicks.
package net.pubnative.lite.sdk.vpaid.models.vast;

import java.util.Collections;
import java.util.List;

public class VideoClicks {
    public List<Object> getClickTrackingList() {
        return Collections.emptyList();
    }
}
