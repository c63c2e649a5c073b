// Stand-in for the HyBid / PubNative SDK (net.pubnative:hybid.sdk), which no registry serves: a VAST inline ad.
package net.pubnative.lite.sdk.vpaid.models.vast;

import java.util.Collections;
import java.util.List;

public class InLine {
    public List<Object> getCreatives() {
        return Collections.emptyList();
    }
}
