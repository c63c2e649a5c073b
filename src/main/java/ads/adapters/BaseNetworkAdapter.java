/*
 * Base implementation of NetworkAdapter that keeps the two values fixed at construction, the
 * minimum device API level and the SDK version compiled against, and returns them unchanged from
 * their getters. Subclasses must supply the GAM presence check, initialization, version lookup and
 * ad creation. Initialization and version lookup may throw any Throwable, and createAd may return
 * null.
 */
package ads.adapters;

import adnetwork.BidResponse;
import adnetwork.LoadAdParams;
import adnetwork.NetworkConfig;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam_dynamic.u_2;
import io.bidmachine.protobuf.Waterfall;

import versioning.SdkVersion;

public abstract class BaseNetworkAdapter implements NetworkAdapter {

    /**
     * Stored as given with no range check, so zero or a negative level is kept and returned.
     */
    private final int minApiVersion;
    @NonNull
    private final SdkVersion versionCompiled;

    public BaseNetworkAdapter(int minApiVersion,
                              @NonNull SdkVersion versionCompiled) {
        this.minApiVersion = minApiVersion;
        this.versionCompiled = versionCompiled;
    }

    @Override
    public abstract boolean isGAMPresent(@NonNull Context context);

    @Override
    public abstract void initialize(@NonNull Context context) throws Throwable;

    /**
     * May return null, unlike getVersionForWhichCompiled, which is declared non-null.
     */
    @Override
    public abstract @Nullable SdkVersion getVersion() throws Throwable;

    @Override
    @Nullable
    public abstract u_2 createAd(
            @NonNull NetworkConfig adapterNetworkConfig,
            @NonNull LoadAdParams loadAdParams,
            @NonNull AdsFormat adsFormat,
            @NonNull Waterfall.Configuration.AdUnit adUnit,
            @NonNull BidResponse unifiedBidResponse);

    @Override
    public int getMinDeviceApiVersion() {
        return minApiVersion;
    }

    @Override
    @NonNull
    public SdkVersion getVersionForWhichCompiled() {
        return versionCompiled;
    }

}
