// Stand-in for the HyBid / PubNative SDK (net.pubnative:hybid.sdk), which no registry serves: an ad's data item.
package net.pubnative.lite.sdk.models;

public class AdData {
    public String getJS() {
        return null;
    }

    public String getURL() {
        return null;
    }
}
