// Stand-in for the MoPub Facebook Audience Network adapter's FacebookNative (com.mopub.mediation adapters, not
// served), with its static native ad (obfuscated name a) that the tree's FacebookAdRendererEvrito renders.
package com.mopub.nativeads;

import android.view.View;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;

import java.util.HashMap;
import java.util.Map;

public class FacebookNative {

    public static class a extends BaseNativeAd {
        private final NativeAdBase facebookNativeAd;
        private final Map<String, Object> extras = new HashMap<>();

        public a(NativeAdBase facebookNativeAd) {
            this.facebookNativeAd = facebookNativeAd;
        }

        public NativeAdBase getFacebookNativeAd() {
            return facebookNativeAd;
        }

        public String getTitle() {
            return facebookNativeAd.getAdHeadline();
        }

        public String getText() {
            return facebookNativeAd.getAdBodyText();
        }

        public String getCallToAction() {
            return facebookNativeAd.getAdCallToAction();
        }

        public String getAdvertiserName() {
            return facebookNativeAd.getAdvertiserName();
        }

        public String getSponsoredName() {
            return facebookNativeAd.getSponsoredTranslation();
        }

        public Map<String, Object> getExtras() {
            return extras;
        }

        /** Registers the ad's views for interaction; nothing is tracked here. */
        public void g(View mainView, MediaView mediaView, MediaView adIconView) {
        }

        @Override
        public void prepare(View view) {
        }

        @Override
        public void clear(View view) {
        }

        @Override
        public void destroy() {
            facebookNativeAd.destroy();
        }
    }
}
