// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads; only 7.2.7 is served, and the tree uses the
// 10.x publisher-signals API beside 7.x internals, so the names it uses stand in here): a banner view (empty, draws nothing).
package com.inmobi.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class InMobiBanner extends FrameLayout {
    public InMobiBanner(Context context) {
        super(context);
    }
}
