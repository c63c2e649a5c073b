// Stand-in for the GDT / Tencent ads SDK (com.qq.e; not served): a banner view (empty, draws nothing).
package com.qq.e.ads.banner2;

import android.content.Context;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {
    public UnifiedBannerView(Context context) {
        super(context);
    }
}
