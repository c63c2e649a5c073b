// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; the served versions each fit only
// one generation of the API the tree uses, so the whole package stands in): the older generation's unified native view (empty).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class UnifiedNativeAdView extends FrameLayout {
    private View callToActionView;
    private View imageView;
    private View storeView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public View getImageView() {
        return imageView;
    }

    public View getStoreView() {
        return storeView;
    }
}
