// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads; only 7.2.7 is served, and the tree uses the
// 10.x publisher-signals API beside 7.x internals, so the names it uses stand in here): an ad's context data.
package com.inmobi.media.ads.network.common.model;

public class ContextData {
    public String getAdvertisedContent() {
        return null;
    }
}
