// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: a banner view (empty, draws nothing).
package io.bidmachine.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public BannerView(Context context) {
        super(context);
    }
}
