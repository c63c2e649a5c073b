// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; the served versions each fit only
// one generation of the API the tree uses, so the whole package stands in): the banner view base: draws nothing, a load succeeds at once and, once attached, reports its impression.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;
    private boolean loaded;
    private boolean impressionReported;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        impressionReported = false;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
        if (isAttachedToWindow()) {
            reportImpression();
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        loaded = false;
        adListener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpression();
    }

    private void reportImpression() {
        if (loaded && !impressionReported && adListener != null) {
            impressionReported = true;
            adListener.onAdImpression();
        }
    }
}
