/*
 * Describes one ad network: an SDK name, a numeric network code and a prototype adapter instance.
 * The nested SDK probe checks whether the network's SDK class can be loaded, and the registry uses
 * that result to decide whether a prototype is built at all. Most queries pass through isActive,
 * which also drops the prototype once the running OS version is outside the adapter's range.
 * createAdapter uses the prototype's class to build a configured adapter for each ad unit.
 */
package com.xi.adhandler.obj;

import android.app.Activity;
import android.os.Build;

import com.xi.adhandler.AdNetworkAdapter;
import com.xi.adhandler.util.XILog;

import java.lang.reflect.Constructor;

/**
 * AdNetworkDef holds the definition of a network used in AdHandler:
 * its SDK name, network code and adapter.
 */
public final class AdNetworkDef {

    final static class AdNetworkSdk {
        private final String name;
        private boolean available = false;

        /**
         * available becomes true only when Class.forName finds sdkClass; a missing class is logged
         * at verbose level and leaves the SDK marked unavailable.
         */
        AdNetworkSdk(String sdkClass, String sdkName) {
            name = sdkName;
            try {
                Class.forName(sdkClass);
                available = true;
            } catch (ClassNotFoundException ex) {
                XILog.v("AdNetworkDef", "No Class For SDK: [" + sdkName + "] " + ex);
            }
        }

        final String getName() { return name; }
        final boolean isAvailable() { return available; }
    }

    /**
     * Prototype adapter; it is null when the SDK was unavailable, when its construction failed, or
     * after isActive found the OS version out of range.
     */
    private AdNetworkAdapter adapter = null;
    private final String sdkName;
    private final int networkCode;

    AdNetworkDef(int code, AdNetworkSdk sdk, AdNetworkAdapter impl) {
        sdkName = sdk.getName();
        adapter = impl;
        networkCode = code;
    }

    /**
     * Example: with a min of 16, a max of 33 and SDK_INT 34, this logs once, clears adapter and
     * returns false, so later calls return false without checking versions again.
     */
    boolean isActive() {
        if(adapter != null) {
            int minSdk = adapter.getMinSdkVersion();
            int maxSdk = adapter.getMaxSdkVersion();
            if (minSdk <= Build.VERSION.SDK_INT &&
                    Build.VERSION.SDK_INT <= maxSdk) {
                return true;
            }
            XILog.w("AdNetworkDef", "Deactivating [" + sdkName + "] SDK - min OS Ver: " +
                    minSdk + ", SDK - max OS Ver: " +
                    maxSdk + " cur OS Ver:" + Build.VERSION.SDK_INT);
            adapter = null;
        }
        return false;
    }

    public AdNetworkAdapter createAdapter(AdNetworkSettings adSettings, Activity activity) {
        AdNetworkAdapter created = null;

        if (isActive()) {
            try {
                // Builds a new instance of the prototype's concrete class through its public
                // (AdNetworkSettings, Activity) constructor; any reflection or constructor failure
                // is logged and yields null.
                Class<?> implClass = adapter.getClass();
                Constructor<?> ctr =
                        implClass.getConstructor(new Class[]{AdNetworkSettings.class, Activity.class});
                created = (AdNetworkAdapter) ctr.newInstance(new Object[] { adSettings, activity });
            } catch (Exception err) {
                XILog.e("AdNetworkDef", "createAdapter exception: ", err);
            }
        }

        return created;
    }

    public int getNetworkCode() {
        return networkCode;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getSdkVersion() {
        return isActive() ? adapter.getSdkVersion() : "inactive";
    }

    public final int getSupportedNetworkTypes() {
        return isActive() ? adapter.getSupportedNetworkTypes() : 0;
    }

    /**
     * For example, banner and interstitial support on an auto network gives "BIA", and an inactive
     * network gives an empty string.
     */
    private String getTypeCode() {
        return AdAdapterWrapper.typesToLetters(getSupportedNetworkTypes()) +
                (isActive() && adapter.isAuto() ? "A" : "");
    }

    public void initAdapter(Activity activity, AdNetworkSettings adNetwork) {
        if (isActive()) {
            adapter.initialize(activity, adNetwork);
        }
    }

    public boolean isAuto() {
        return isActive() && adapter.isAuto();
    }

    public boolean isAutoLoad() {
        // Checks only that the prototype is still held, without the OS version check that isAuto
        // runs.
        return  adapter != null && adapter.isAuto();
    }

    public boolean isSupportedNetworkType(final int networkType) {
        // True when any requested type bit overlaps the supported mask, so a request of inter or
        // rewarded (6) matches a network that supports only inter (2).
        return isActive() && (networkType & getSupportedNetworkTypes()) > 0;
    }

    public boolean supportsBanner() {
        return isActive() && (getSupportedNetworkTypes() & AdAdapterWrapper.AD_NETWORK_BANNER) > 0;
    }

    public boolean supportsFullscreen() {
        return isActive() && (getSupportedNetworkTypes() & (AdAdapterWrapper.AD_NETWORK_INTER | AdAdapterWrapper.AD_NETWORK_REWARDED)) > 0;
    }

    @Override
    public String toString() {
        return "[" + sdkName + " code: [" + networkCode + "] version: [" + getSdkVersion() + "] [" + getTypeCode() + "]";
    }
}
