// Stand-in for the MoPub mediation adapter's YandexNativeAdRenderer (com.mopub.mediation adapters, not served): the Yandex native renderer.
// No mediated network delivers native ads here, so it supports none; its view is empty.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class YandexNativeAdRenderer implements MoPubAdRenderer<BaseNativeAd> {
    public YandexNativeAdRenderer(YandexViewBinder binder) {
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        return new FrameLayout(context);
    }

    @Override
    public void renderAdView(View view, BaseNativeAd ad) {
    }

    @Override
    public boolean supports(BaseNativeAd ad) {
        return false;
    }
}
