// Stand-in for the HyBid / PubNative SDK (net.pubnative:hybid.sdk), which no registry serves: the listener of a video ad.
package net.pubnative.lite.sdk.vpaid;

public interface VideoAdListener {
}
