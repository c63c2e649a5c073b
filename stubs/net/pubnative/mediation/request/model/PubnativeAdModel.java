// Stand-in for the HyBid / PubNative SDK (net.pubnative:hybid.sdk), which no registry serves: a mediated native ad's model.
package net.pubnative.mediation.request.model;

public class PubnativeAdModel {
}
