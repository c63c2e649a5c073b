// Stand-in for the Mintegral / MBridge SDK (not served): a banner view (Mintegral generation; empty, draws nothing).
package com.mintegral.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

public class MTGBannerView extends FrameLayout {
    private BannerAdListener bannerAdListener;

    public MTGBannerView(Context context) {
        super(context);
    }

    public void setBannerAdListener(BannerAdListener listener) {
        bannerAdListener = listener;
    }
}
