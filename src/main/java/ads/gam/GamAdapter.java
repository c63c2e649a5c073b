/*
 * Plugs Google Mobile Ads and Ad Manager into the ad network layer. It reports whether the app can
 * use Ad Manager, starts the SDK and reports its running version. It also maps each requested ad
 * format to a banner, interstitial or rewarded ad object. isGAMPresent needs both an application
 * ID in the manifest metadata and the Ad Manager classes on the classpath. createAd hands the
 * loader and unit data unchanged to the chosen ad type, and for banners it also picks a fixed
 * AdSize.
 */
package ads.gam;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.adapter.GamNetworkAdapter;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam.C_2;
import io.bidmachine.ads.networks.gam.j_2;
import io.bidmachine.ads.networks.gam.t_2;

import sdk.SdkVersion;

public class GamAdapter extends GamNetworkAdapter {

    public GamAdapter() {
        super(19, new SdkVersion(21, 0, 0));
    }

    @Override
    public boolean isGAMPresent(@NonNull Context context) {
        // The manifest check runs first, so the class probe runs only when an application ID is
        // set; if either check fails, the result is false.
        return hasApplicationId(context) && isAdManagerAvailable();
    }

    private boolean isAdManagerAvailable() {
        try {
            // Reading a static field fails when the Ad Manager classes are absent
            int classProbe = AdManagerAdView.b;
            return true;
        } catch (Exception | LinkageError ignore) {
            return false;
        }
    }

    /**
     * Returns false on every failure: no package info, no metadata bundle, or an APPLICATION_ID
     * entry that is absent or empty; any exception thrown on the way is swallowed rather than
     * passed on.
     */
    private boolean hasApplicationId(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            if (metaData == null) {
                return false;
            }
            String gamId = metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
            return !TextUtils.isEmpty(gamId);
        } catch (Exception e) {
            return false;
        }
    }

    @Nullable
    @Override
    public C_2 createAd(@NonNull j_2 gamLoader,
                                  @NonNull AdsFormat adsFormat,
                                  @NonNull t_2 gamUnitData) {
        // Banner and Banner_320x50 both map to the 320x50 AdSize.BANNER, while Rewarded and the
        // static and video variants all build the same rewarded type; any format without a case
        // here makes the method return null.
        switch (adsFormat) {
            case Banner:
            case Banner_320x50:
                return new GamBannerAd(gamLoader, adsFormat, gamUnitData, AdSize.BANNER);
            case Banner_728x90:
                return new GamBannerAd(gamLoader, adsFormat, gamUnitData, AdSize.LEADERBOARD);
            case Banner_300x250:
                return new GamBannerAd(gamLoader, adsFormat, gamUnitData, AdSize.MEDIUM_RECTANGLE);
            case Interstitial:
            case InterstitialStatic:
            case InterstitialVideo:
                return new GamInterstitialAd(gamLoader, adsFormat, gamUnitData);
            case Rewarded:
                return new GamRewardedAd(gamLoader, adsFormat, gamUnitData);
            case RewardedStatic:
            case RewardedVideo:
                return new GamRewardedAd(gamLoader, adsFormat, gamUnitData);
        }
        return null;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void initialize(@NonNull Context context) {
        // Called without a completion listener, so this method returns without waiting for the SDK
        // to finish starting.
        MobileAds.initialize(context);
    }

    @Nullable
    @Override
    public SdkVersion getVersion() {
        // Copies the three parts of the running SDK's version; for example major 1, minor 2, micro
        // 3 gives SdkVersion(1, 2, 3).
        VersionInfo versionInfo = MobileAds.getVersion();
        return new SdkVersion(
                versionInfo.getMajorVersion(),
                versionInfo.getMinorVersion(),
                versionInfo.getMicroVersion());
    }

}
