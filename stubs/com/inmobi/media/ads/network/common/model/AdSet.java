// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads; only 7.2.7 is served, and the tree uses the
// 10.x publisher-signals API beside 7.x internals, so the names it uses stand in here): an ad set.
package com.inmobi.media.ads.network.common.model;

import java.util.Collections;
import java.util.List;

public class AdSet {
    public List<Ad> getAds() {
        return Collections.emptyList();
    }

    public boolean isRewarded() {
        return false;
    }
}
