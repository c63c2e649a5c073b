/*
 * Holds the two fixed values an adapter reports, the minimum device API level and the SDK version
 * it was built against, and leaves ad creation, the presence check, version lookup and
 * initialization to subclasses.
 */
package app.ads.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.version.SdkVersion;

import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam.C_2;
import io.bidmachine.ads.networks.gam.j_2;
import io.bidmachine.ads.networks.gam.t_2;

public abstract class GamNetworkAdapter implements NetworkAdapter {

    private final int minApiVersion;
    @NonNull
    private final SdkVersion compiledVersion;

    /**
     * Both values are stored as given, with no range or null check.
     */
    public GamNetworkAdapter(int minApiVersion, @NonNull SdkVersion compiledVersion) {
        this.minApiVersion = minApiVersion;
        this.compiledVersion = compiledVersion;
    }

    @Override
    public int getMinDeviceApiVersion() {
        return minApiVersion;
    }

    @NonNull
    @Override
    public SdkVersion getVersionForWhichCompiled() {
        return compiledVersion;
    }

    @Override
    @Nullable
    public abstract C_2 createAd(@NonNull j_2 params, @NonNull AdsFormat format, @NonNull t_2 gamListener);

    /**
     * Callers must handle both a null result and any thrown Throwable, and the same applies to
     * initialize.
     */
    @Override
    @Nullable
    public abstract SdkVersion getVersion() throws Throwable;

    @Override
    public abstract boolean isGAMPresent(@NonNull Context context);

    @Override
    public abstract void initialize(@NonNull Context context) throws Throwable;
}
