/*
 * Connects the Google Mobile Ads SDK to the ad framework: it reports whether the SDK is usable,
 * starts it, reports its runtime version and builds an ad object for each supported format. The
 * SDK counts as present only when the app manifest carries a non-empty application ID and the
 * ad-manager view class links at runtime. createAd picks a wrapper by format, giving banners a
 * fixed size, and returns null for formats it does not handle.
 */
package ads.gam2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam.C_2;
import io.bidmachine.ads.networks.gam.j_2;
import io.bidmachine.ads.networks.gam.t_2;

import app.ads.adapter.GamNetworkAdapter;
import sdk.SdkVersion;

public class GamAdapter extends GamNetworkAdapter {

    public GamAdapter() {
        super(19, new SdkVersion(22, 0, 0));
    }

    private boolean hasAdManagerClass() {
        try {
            // Reading a static member forces the class to load, so a missing SDK fails here with a
            // LinkageError that the catch turns into false.
            int ignore = AdManagerAdView.b;
            return true;
        } catch (Exception | LinkageError e) {
            return false;
        }
    }

    private boolean hasApplicationId(@NonNull Context context) {
        try {
            PackageItemInfo packageItemInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all, which counts as
            // having no ID.
            if (packageItemInfo.metaData == null) {
                return false;
            }
            // A missing or empty application ID value also yields false.
            return !TextUtils.isEmpty(packageItemInfo.metaData.getString("com.google.android.gms.ads.APPLICATION_ID"));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isGAMPresent(@NonNull Context context) {
        // The manifest check runs first, and the class probe only runs if it passes.
        return hasApplicationId(context) && hasAdManagerClass();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void initialize(@NonNull Context context) {
        MobileAds.initialize(context);
    }

    @Override
    public @Nullable
    SdkVersion getVersion() {
        VersionInfo version = MobileAds.getVersion();
        return new SdkVersion(version.getMajorVersion(), version.getMinorVersion(), version.getMicroVersion());
    }

    @Override
    public @Nullable
    C_2 createAd(@NonNull j_2 loader, @NonNull AdsFormat adsFormat, @NonNull t_2 unitData) {
        switch (adsFormat) {
            case Banner:
            case Banner_320x50:
                return new GamBannerAd(loader, adsFormat, unitData, AdSize.BANNER);
            case Banner_300x250:
                return new GamBannerAd(loader, adsFormat, unitData, AdSize.MEDIUM_RECTANGLE);
            case Banner_728x90:
                return new GamBannerAd(loader, adsFormat, unitData, AdSize.LEADERBOARD);
            case InterstitialVideo:
            case InterstitialStatic:
            case Interstitial:
                return new GamInterstitialAd(loader, adsFormat, unitData);
            case RewardedVideo:
            case RewardedStatic:
            case Rewarded:
                return new NorsaTia(loader, adsFormat, unitData);
        }
        // Any format not listed above falls through to null.
        return null;
    }
}
