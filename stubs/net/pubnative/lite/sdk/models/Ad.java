// Stand-in for the HyBid / PubNative SDK (net.pubnative:hybid.sdk), which no registry serves: an ad's model.
package net.pubnative.lite.sdk.models;

import java.util.Collections;
import java.util.List;

public class Ad {
    public AdData getMeta(String type) {
        return null;
    }

    public List<AdData> getBeacons(String type) {
        return Collections.emptyList();
    }

    public String getVast() {
        return null;
    }
}
