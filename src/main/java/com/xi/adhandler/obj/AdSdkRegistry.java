/*
 * Builds, once per class load, the table of every known ad network and the subset whose SDKs are
 * usable on this device. The static initializer runs loadAdapters, which reads each adapter
 * class's public static NETWORK_CODE, SDK_NAME and SDK_CLASS_NAME by reflection. It then probes
 * the SDK class, builds a prototype adapter with null arguments when the SDK is present, and wraps
 * all of it in an AdNetworkDef. Lookups by code cover every registered network, while the active
 * list holds only those that passed the SDK and OS version checks at registration.
 */
package com.xi.adhandler.obj;

import android.app.Activity;
import android.util.SparseArray;

import com.xi.adhandler.AdNetworkAdapter;
import com.xi.adhandler.adapters.AdColonyAdapter;
import com.xi.adhandler.adapters.AdMobAdapter;
import com.xi.adhandler.adapters.AdMobNativeAdapter;
import com.xi.adhandler.adapters.AdTrueAdapter;
import com.xi.adhandler.adapters.AddApptrAdapter;
import com.xi.adhandler.adapters.AddApptrNativeAdapter;
import com.xi.adhandler.adapters.AerServAdapter;
import com.xi.adhandler.adapters.AmazonAdapter;
import com.xi.adhandler.adapters.AppLovinAdapter;
import com.xi.adhandler.adapters.RenleTorAdapter;
import com.xi.adhandler.adapters.CriteoAdapter;
import com.xi.adhandler.adapters.FacebookAdapter;
import com.xi.adhandler.adapters.DraraTixAdapter;
import com.xi.adhandler.adapters.InMobiAdapter;
import com.xi.adhandler.adapters.IronSourceAdapter;
import com.xi.adhandler.adapters.MoPubAdapter;
import com.xi.adhandler.adapters.MyTargetAdapter;
import com.xi.adhandler.adapters.NoAdAdapter;
import com.xi.adhandler.adapters.OpenXAdapter;
import com.xi.adhandler.adapters.PrebidAdapter;
import com.xi.adhandler.adapters.PubMaticAdapter;
import com.xi.adhandler.adapters.PubNativeAdapter;
import com.xi.adhandler.adapters.SmaatoAdapter;
import com.xi.adhandler.adapters.TapjoyAdapter;
import com.xi.adhandler.adapters.TappxAdapter;
import com.xi.adhandler.adapters.UnityAdsAdapter;
import com.xi.adhandler.adapters.VerizonAdapter;
import com.xi.adhandler.adapters.ValvonexAdapter;
import com.xi.adhandler.adapters.VungleAdapter;
import com.xi.adhandler.adapters.ZaldarenAdapter;
import com.xi.adhandler.adapters.YandexAdapter;
import com.xi.adhandler.util.XILog;

import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

public final class AdSdkRegistry {

    /**
     * Keyed by network code; a later registration with the same code replaces the earlier one, and
     * networks with an unreadable NETWORK_CODE all land on code 0.
     */
    private static SparseArray<AdNetworkDef> networksByCode = new SparseArray<>();
    /**
     * TreeMap keyed by SDK name, so the active list comes back in name order, and when two active
     * networks share a name only the later one is kept.
     */
    private static Map<String, AdNetworkDef> activeNetworks = new TreeMap<>();

    /**
     * Every definition is kept by code for lookups, even an inactive one; only active ones join
     * the list returned by getActiveSdkList.
     */
    private static void registerNetwork(AdNetworkDef def) {
        XILog.i("AdSdkRegistry", "Adding Network: " + def);
        networksByCode.put(def.getNetworkCode(), def);
        if (def.isActive()) {
            activeNetworks.put(def.getSdkName(), def);
        }
    }

    private static int readStaticInt(Class clazz, String field) {
        int value = 0;
        try {
            // Any lookup, access or cast failure leaves the default 0 and is logged only at
            // verbose level.
            value = (int) clazz.getField(field).get(null);
        } catch (Exception ex) {
            XILog.v("AdSdkRegistry", "No Class Found: [" + clazz.getName() + "] " + ex);
        }
        return value;
    }

    /**
     * Returns the TreeMap's values view in SDK name order rather than a copy.
     */
    public static Collection<AdNetworkDef> getActiveSdkList() {
        return activeNetworks.values();
    }

    public static AdNetworkDef getNetworkDef(int networkCode) {
        return networksByCode.get(networkCode);
    }

    /**
     * Falls back to "UNKNOWN" for codes that were never registered.
     */
    public static String getNetworkName(int networkId) {
        AdNetworkDef def = networksByCode.get(networkId);
        return def != null ? def.getSdkName() : "UNKNOWN";
    }

    public static String readStaticString(Class clazz, String field) {
        // The default "unknown" is returned when the field cannot be read, and that value then
        // serves as the SDK name or as the class name to probe.
        String value = "unknown";
        try {
            value = (String) clazz.getField(field).get(null);
        } catch (Exception ex) {
            XILog.w("AdSdkRegistry", "No Class Found: [" + clazz.getName() + "] " + ex);
        }
        return value;
    }

    private static AdNetworkDef.AdNetworkSdk buildSdkInfo(Class clazz) {
        String name = readStaticString(clazz, "SDK_NAME");
        return createSdkInfo(clazz, name);
    }

    /**
     * Guards loadAdapters so that repeated calls do not register everything again.
     */
    private static boolean loaded = false;

    private static void loadAdapters() {
        if (!loaded) {

            // Register the adapters
            XILog.i("AdSdkRegistry","Loading Sdks Lib Version: [1.14.0]");

            registerAdapterClass(AdColonyAdapter.class);
            registerAdapterClass(AddApptrAdapter.class);
            registerAdapterClass(AddApptrNativeAdapter.class);
            registerAdapterClass(AdMobAdapter.class);
            registerAdapterClass(AdMobNativeAdapter.class);
            registerAdapterClass(AdTrueAdapter.class);
            registerAdapterClass(AerServAdapter.class);
            registerAdapterClass(AmazonAdapter.class);
            registerAdapterClass(AppLovinAdapter.class);
            registerAdapterClass(RenleTorAdapter.class);
            registerAdapterClass(FacebookAdapter.class);
            registerAdapterClass(CriteoAdapter.class);
            registerAdapterClass(DraraTixAdapter.class);
            registerAdapterClass(InMobiAdapter.class);
            registerAdapterClass(MoPubAdapter.class);
            registerAdapterClass(MyTargetAdapter.class);
            registerAdapterClass(OpenXAdapter.class);
            registerAdapterClass(PrebidAdapter.class);
            registerAdapterClass(PubMaticAdapter.class);
            registerAdapterClass(PubNativeAdapter.class);
            registerAdapterClass(SmaatoAdapter.class);
            registerAdapterClass(IronSourceAdapter.class);
            registerAdapterClass(TapjoyAdapter.class);
            registerAdapterClass(TappxAdapter.class);
            registerAdapterClass(UnityAdsAdapter.class);
            registerAdapterClass(VerizonAdapter.class);
            registerAdapterClass(ValvonexAdapter.class);
            registerAdapterClass(VungleAdapter.class);
            // Zaldaren networks
            registerAdapterClass(ZaldarenAdapter.class);
            // The same adapter class is registered twice more under explicit codes and names, each
            // with its own definition and prototype.
            registerNamedAdapter(ZaldarenAdapter.class, 525, "ZaldarenCP");
            registerNamedAdapter(ZaldarenAdapter.class, 510, "ZaldarenRTB");
            registerAdapterClass(YandexAdapter.class);
            registerAdapterClass(NoAdAdapter.class);
            XILog.i("AdSdkRegistry","Loaded Sdks");
            loaded = true;
        }
    }


    private static AdNetworkDef.AdNetworkSdk createSdkInfo(Class clazz, String name) {
        // The SDK's probe class always comes from the adapter's SDK_CLASS_NAME field, whatever
        // name is supplied.
        String className = readStaticString(clazz, "SDK_CLASS_NAME");
        return new AdNetworkDef.AdNetworkSdk(className, name);
    }

    private static void registerDef(int network, AdNetworkDef.AdNetworkSdk sdk, AdNetworkAdapter impl) {
        AdNetworkDef def = new AdNetworkDef(network, sdk, impl);
        registerNetwork(def);
    }

    private static void registerAdapter(Class clazz, AdNetworkDef.AdNetworkSdk sdk,  int network) {
        AdNetworkAdapter adapter = null;
        // The prototype is built only when the SDK class loaded, so an unavailable SDK yields a
        // definition with a null adapter, which isActive reports as inactive.
        if (sdk.isAvailable()) {
            try {
                Constructor<?> ctr = clazz.getConstructor(new Class[]{AdNetworkSettings.class, Activity.class });
                // Null settings and activity are passed; a constructor that fails on them is
                // logged and leaves the network inactive. This instance answers queries and serves
                // as the class template for AdNetworkDef.createAdapter.
                adapter = (AdNetworkAdapter) ctr.newInstance( new Object[] { null, null });
            } catch (Exception err) {
                XILog.e("AdSdkRegistry", "createAdapter exception: ", err);
            }
        }
        registerDef(network, sdk, adapter);
    }

    private static void registerAdapterWithCode(Class clazz, int network) {
        AdNetworkDef.AdNetworkSdk sdk = buildSdkInfo(clazz);
        registerAdapter(clazz, sdk,  network);
    }

    /**
     * Unlike registerAdapterClass, takes the code and SDK name from the caller instead of from the
     * adapter's static fields.
     */
    private static void registerNamedAdapter(Class clazz, int network, String sdkName) {
        AdNetworkDef.AdNetworkSdk sdk = createSdkInfo(clazz, sdkName);
        registerAdapter(clazz, sdk,  network);
    }

    private static void registerAdapterClass(Class clazz) {
        int network = readStaticInt(clazz, "NETWORK_CODE");
        registerAdapterWithCode(clazz, network);
    }

    static {
        // Runs when the class is first initialized, so any static accessor sees a fully populated
        // registry.
        loadAdapters();
    }


    static void logRegistry() {
        // Logs every registered definition by code through SparseArray's toString.
        XILog.i("AdSdkRegistry", networksByCode.toString());
    }

}
