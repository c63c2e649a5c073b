/*
 * Adapts the Google Mobile Ads SDK to this package's BaseAdapter. isAvailable requires both an
 * application ID in the app's manifest metadata and a loadable AdManagerAdView class; initialize
 * starts MobileAds; createAd maps each AdsFormat to an interstitial, a banner of a fixed AdSize or
 * a rewarded ad; getVersion reports the running SDK version.
 */
package com.jaldavo.sdk.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;

public class GamNetworkAdapter
extends BaseAdapter {
    public GamNetworkAdapter() {
        super(21, new AppVersion(23, 0, 0));
    }

    private boolean checkGamClass() {
        try {
            // This only reads a static field of AdManagerAdView. Any Throwable from that access
            // reports the class as unusable.
            int n = AdManagerAdView.b;
            return true;
        }
        catch (Throwable exception) {
            return false;
        }
    }

    private boolean hasApplicationId(Context context) {
        try {
            // Flag 128 is PackageManager.GET_META_DATA, without which metaData is not filled in;
            // any lookup failure counts as no ID.
            BaseBundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            if (metaData == null) {
                return false;
            }
            // A missing key and an empty value both count as absent.
            boolean bl = !TextUtils.isEmpty(metaData.getString("com.google.android.gms.ads.APPLICATION_ID"));
            return bl;
        }
        catch (Exception exception) {
            return false;
        }
    }

    @SuppressLint(value={"MissingPermission"})
    @Override
    public void initialize(@NonNull Context context) {
        // Called without a completion listener.
        MobileAds.initialize(context);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        // The manifest check runs first; the class probe only runs when an ID is present.
        if (!this.hasApplicationId(context)) return false;
        if (!this.checkGamClass()) return false;
        return true;
    }

    @Nullable
    @Override
    public io.bidmachine.ads.networks.gam.m createAd(@NonNull io.bidmachine.ads.networks.gam.e adConstructor, @NonNull AdsFormat adsFormat, @NonNull GamAdParams authResult) {
        // Formats not listed get null. Banner_320x50 and Banner both use AdSize.BANNER,
        // Banner_728x90 uses LEADERBOARD and Banner_300x250 uses MEDIUM_RECTANGLE.
        switch (adsFormat) {
            default: {
                return null;
            }
            case InterstitialStatic: 
            case InterstitialVideo: 
            case Interstitial: {
                return new GamInterstitialAd(adConstructor, adsFormat, authResult);
            }
            case Banner_728x90: {
                return new GamBannerAd(adConstructor, adsFormat, authResult, AdSize.LEADERBOARD);
            }
            case Banner_320x50: 
            case Banner: {
                return new GamBannerAd(adConstructor, adsFormat, authResult, AdSize.BANNER);
            }
            case Banner_300x250: {
                return new GamBannerAd(adConstructor, adsFormat, authResult, AdSize.MEDIUM_RECTANGLE);
            }
            // The rewarded cases have no body and leave the switch, so they are the only path to
            // the final return.
            case RewardedStatic: 
            case RewardedVideo: 
            case Rewarded: 
        }
        return new GamRewardedAd(adConstructor, adsFormat, authResult);
    }

    @Nullable
    @Override
    public AppVersion getVersion() {
        // Major, minor and micro parts are copied one to one into AppVersion.
        VersionInfo versionInfo = MobileAds.getVersion();
        return new AppVersion(versionInfo.getMajorVersion(), versionInfo.getMinorVersion(), versionInfo.getMicroVersion());
    }
}
