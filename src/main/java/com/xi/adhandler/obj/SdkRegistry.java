/*
 * Keeps two static registries filled by addNetwork: every definition keyed by its int code, and
 * active ones keyed by SDK name.
 */
package com.xi.adhandler.obj;

import android.util.SparseArray;

import com.xi.adhandler.util.XILog;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

public final class SdkRegistry {
    public static final String TAG = "SdkRegistry";

    private static SparseArray<AdNetworkDef> sSdkRegistry = new SparseArray<AdNetworkDef>();
    /**
     * TreeMap keeps entries sorted by SDK name, so getActiveSdkList yields them in that order, and
     * a second definition with the same name replaces the first.
     */
    private static Map<String, AdNetworkDef> sActiveSdkMap = new TreeMap<String, AdNetworkDef>();

    public static void addNetwork(int code, AdNetworkDef adNetworkDef) {
        XILog.i(TAG, "Adding Network: [" + adNetworkDef.getSdkName() + "] code: [" + code +
                "] version: [" + adNetworkDef.getSdkVersion() + "] [" + adNetworkDef.getIBInfo() + "]");
        sSdkRegistry.put(code, adNetworkDef);
        if (adNetworkDef.isActive()) {
            sActiveSdkMap.put(adNetworkDef.getSdkName(), adNetworkDef);
        }

    }

    public static Collection<AdNetworkDef> getActiveSdkList() {
        // Returns the map's live values view, not a copy.
        return sActiveSdkMap.values();
    }

    public static AdNetworkDef getNetworkDef(int networkId) {
        // SparseArray.get returns null for an unregistered code.
        return sSdkRegistry.get(networkId);
    }
}
