// Stand-in for Pangle (com.bytedance.sdk.openadsdk; com.pangle.global:ads-sdk is not served): the express banner view (empty, draws nothing).
package com.bytedance.sdk.openadsdk.core.bannerexpress;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdWrapperListener;

public class BannerExpressView extends FrameLayout {
    private PAGBannerAdWrapperListener expressInteractionListener;

    public BannerExpressView(Context context) {
        super(context);
    }

    public void setExpressInteractionListener(PAGBannerAdWrapperListener listener) {
        expressInteractionListener = listener;
    }
}
