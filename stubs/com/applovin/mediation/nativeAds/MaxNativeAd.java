// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk; the served SDK reaches AppLovin's servers
// with the maker's SDK key, so without them nothing ever loads): a native ad that a mediation adapter builds from its network's ad; it keeps nothing.
package com.applovin.mediation.nativeAds;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAdFormat;

import java.util.List;

public class MaxNativeAd {
    public MaxNativeAd(Builder builder) {
    }

    public boolean prepareForInteraction(List<View> clickableViews, ViewGroup container) {
        return false;
    }

    public static class MaxNativeAdImage {
        public MaxNativeAdImage(Drawable drawable) {
        }
    }

    public static class Builder {
        public Builder setAdFormat(MaxAdFormat adFormat) {
            return this;
        }

        public Builder setTitle(String title) {
            return this;
        }

        public Builder setAdvertiser(String advertiser) {
            return this;
        }

        public Builder setBody(String body) {
            return this;
        }

        public Builder setCallToAction(String callToAction) {
            return this;
        }

        public Builder setIcon(MaxNativeAdImage icon) {
            return this;
        }

        public Builder setMediaView(View mediaView) {
            return this;
        }
    }
}
