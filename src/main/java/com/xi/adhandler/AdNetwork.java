/*
 * Registers every known ad SDK in SdkRegistry once, from the static initializer, and wraps one
 * configured network for use in building ad adapters. Each network is registered under its numeric
 * code with an adapter that exists only when its SdkDef reports sdkOk(); otherwise it is
 * registered with a null adapter. create builds an instance from a JSON entry in three steps: it
 * parses the settings, checks that AdHandler has the network enabled, then checks that the
 * registry holds an active definition for it. It returns null if any step fails. Instances sort by
 * ascending priority.
 */
package com.xi.adhandler;

import android.app.Activity;

import com.xi.adhandler.adapters.AdMarvelAdapter;
import com.xi.adhandler.adapters.AdMobAdapter;
import com.xi.adhandler.adapters.AmazonAdapter;
import com.xi.adhandler.adapters.AppNexusAdapter;
import com.xi.adhandler.adapters.ApplovinAdapter;
import com.xi.adhandler.adapters.AudienceAdapter;
import com.xi.adhandler.adapters.ChartboostAdapter;
import com.xi.adhandler.adapters.GreystripeAdapter;
import com.xi.adhandler.adapters.HeyzapAdapter;
import com.xi.adhandler.adapters.InmobiAdapter;
import com.xi.adhandler.adapters.MiterixAdapter;
import com.xi.adhandler.adapters.MMediaAdapter;
import com.xi.adhandler.adapters.MdotMAdapter;
import com.xi.adhandler.adapters.MoPubAdapter;
import com.xi.adhandler.adapters.OpenXAdapter;
import com.xi.adhandler.adapters.SmaatoAdapter;
import com.xi.adhandler.adapters.StartAppAdapter;
import com.xi.adhandler.adapters.TapItAdapter;
import com.xi.adhandler.adapters.UnityAdsAdapter;
import com.xi.adhandler.adapters.ZaldarenAdapter;
import com.xi.adhandler.obj.AdAdapterWrapper;
import com.xi.adhandler.obj.AdNetworkDef;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.obj.SdkRegistry;
import com.xi.adhandler.util.XILog;

import org.json.JSONObject;

public final class AdNetwork implements Comparable<AdNetwork> {

    public static final String TAG = "AdNetwork";

    /**
     * These codes are the registry keys. The id parsed from the network JSON must equal one of
     * them for SdkRegistry.getNetworkDef to find a definition.
     */
    public static final int ZALDAREN_CODE = 107;
    public static final int ADMOB_CODE = 101;
    public static final int MM_CODE = 102;
    public static final int INMOBI_CODE = 103;
    public static final int SMAATO_CODE = 104;
    public static final int UNITY_ADS_CODE = 484;
    public static final int MOPUB_CODE = 138;
    public static final int CHARTBOOST_CODE = 217;
    public static final int APPLOVIN_CODE = 206;
    public static final int MITERIX_CODE = 207;
    public static final int STARTAPP = 474;
    public static final int ADMARVEL_CODE = 462;
    public static final int TAPIT_CODE = 422;
    public static final int HEYZAP_CODE = 470;
    /**
     * Smaato Video uses the same SDK class and adapter type as Smaato. It is registered with the
     * interstitial flag set, as a separate entry.
     */
    public static final int SMAATO_VIDEO_CODE = 469;
    public static final int AUDIENCE_CODE = 465;
    public static final int MDOTM_CODE = 427;
    public static final int AMAZON_CODE = 438;
    public static final int OPENX_CODE = 478;
    public static final int GREYSTRIPE_CODE = 425;
    public static final int APP_NEXUS_CODE = 482;

    private final AdNetworkSettings mNetworkSettings;
    private final AdNetworkDef mNetworkDef;

    /**
     * The static block below runs init when the class loads, so later explicit calls find this
     * already true and do nothing.
     */
    private static boolean sInitialized = false;

    static {
        init();
    }

    /**
     * Loads supplied SDKs class and name
     *
     * @param className full path to sdk class
     * @param networkName display name for sd
     * @return sdk definition
     */
    static AdNetworkDef.SdkDef getSd(String className, String networkName) {
        return new AdNetworkDef.SdkDef(className, networkName);
    }

    /**
     * The definition is built even when the adapter is null, so a network whose SDK check fails is
     * still registered under its code.
     */
    private static void addNet(int id, AdNetworkDef.SdkDef sd, AdAdapterWrapper factory, boolean isInterstitial) {
        final AdNetworkDef network = new AdNetworkDef(id, sd, factory, isInterstitial);
        SdkRegistry.addNetwork(id, network);
    }

    private static void addNet(int id, AdNetworkDef.SdkDef sd, AdAdapterWrapper factory) {
        // Without a flag, the network is registered with the interstitial flag false.
        addNet(id, sd, factory, false);
    }

    /**
     * Prepares information about all available SDKs
     */
    public static void init() {
        if (!sInitialized) {
            XILog.i(TAG, "Loading Sdks");
            AdNetworkDef.SdkDef sd;

            // Each block follows the same pattern. An SdkDef is built from the class name and
            // display name, and the adapter is constructed only if sdkOk() holds for that
            // definition.
            sd = getSd("com.admarvel.android.ads.AdMarvelAd", "AdMarvel");
            addNet(ADMARVEL_CODE, sd,
                    sd.sdkOk() ?
                            new AdMarvelAdapter() :
                            null
            );

            sd = getSd("com.google.android.gms.ads.AdView", "AdMob");
            addNet(ADMOB_CODE, sd,
                    sd.sdkOk() ?
                            new AdMobAdapter() :
                            null
            );

            sd = getSd("com.amazon.device.ads.AdLayout", "Amazon");
            addNet(AMAZON_CODE, sd,
                    sd.sdkOk() ?
                            new AmazonAdapter() :
                            null
            );

            sd = getSd("com.applovin.sdk.AppLovinAd", "AppLovin");
            addNet(APPLOVIN_CODE, sd,
                    sd.sdkOk() ?
                            new ApplovinAdapter() :
                            null
            );

            sd = getSd("com.appnexus.opensdk.BannerAdView", "AppNexus");
            addNet(APP_NEXUS_CODE, sd,
                    sd.sdkOk() ?
                            new AppNexusAdapter() :
                            null
            );

            sd = getSd("com.facebook.ads.AdView", "Audience");
            addNet(AUDIENCE_CODE, sd,
                    sd.sdkOk() ?
                            new AudienceAdapter() :
                            null
            );

            sd = getSd("com.chartboost.sdk.Chartboost", "Chartboost");
            addNet(CHARTBOOST_CODE, sd,
                    sd.sdkOk() ?
                            new ChartboostAdapter() :
                            null
            );

            sd = getSd("com.greystripe.sdk.GSMobileBannerAdView", "Conversant");
            addNet(GREYSTRIPE_CODE, sd,
                    sd.sdkOk() ?
                            new GreystripeAdapter() :
                            null
            );

            sd = getSd("com.heyzap.sdk.ads.BannerAdView", "Heyzap");
            addNet(HEYZAP_CODE, sd,
                    sd.sdkOk() ?
                            new HeyzapAdapter() :
                            null
            );

            sd = getSd("com.inmobi.ads.InMobiBanner", "InMobi");
            addNet(INMOBI_CODE, sd,
                    sd.sdkOk() ?
                            new InmobiAdapter() :
                            null
            );

            sd = getSd("com.miterix.api.ads.sdk.MiterixAdView", "Miterix");
            addNet(MITERIX_CODE, sd,
                    sd.sdkOk() ?
                            new MiterixAdapter() :
                            null
            );

            sd = getSd("com.mdotm.android.view.MdotMInterstitial", "MdotM");
            addNet(MDOTM_CODE, sd,
                    sd.sdkOk() ?
                            new MdotMAdapter() :
                            null
            );

            sd = getSd("com.millennialmedia.MMSDK", "MMedia");
            addNet(MM_CODE, sd,
                    sd.sdkOk() ?
                            new MMediaAdapter() :
                            null
            );

            sd = getSd("com.mopub.mobileads.MoPubActivity", "MoPub");
            addNet(MOPUB_CODE, sd,
                    sd.sdkOk() ?
                            new MoPubAdapter() :
                            null
            );

            sd = getSd("com.elrilor.view.AdBanner", "OpenX");
            addNet(OPENX_CODE, sd,
                    sd.sdkOk() ?
                            new OpenXAdapter() :
                            null
            );

            sd = getSd("com.smaato.soma.BannerView", "Smaato");
            addNet(SMAATO_CODE, sd,
                    sd.sdkOk() ?
                            new SmaatoAdapter() :
                            null
            );

            // The class checked here is the same one as for Smaato, so the two entries either both
            // get an adapter or both get null.
            sd = getSd("com.smaato.soma.BannerView", "Smaato Video");
            addNet(SMAATO_VIDEO_CODE, sd,
                    sd.sdkOk() ?
                            new SmaatoAdapter() :
                            null,
                    true
            );

            sd = getSd("com.startapp.android.publish.banner.banner3d.Banner3D", "StartApp");
            addNet(STARTAPP, sd,
                    sd.sdkOk() ?
                            new StartAppAdapter() :
                            null
            );

            sd = getSd("com.tapit.adview.AdView", "TapIt");
            addNet(TAPIT_CODE, sd,
                    sd.sdkOk() ?
                            new TapItAdapter() :
                            null
            );

            sd = getSd("com.unity3d.ads.android.UnityAds", "UnityAds");
            addNet(UNITY_ADS_CODE, sd,
                    sd.sdkOk() ?
                            new UnityAdsAdapter() :
                            null
            );

            sd = getSd("com.xi.ad.AdLayout", "Zaldaren");
            addNet(ZALDAREN_CODE, sd,
                    sd.sdkOk() ?
                            new ZaldarenAdapter() :
                            null
            );

            XILog.i(TAG, "Loaded Sdks");
            // The flag is set only after every network has been added.
            sInitialized = true;
        }
    }

    /**
     * The checks run in a fixed order: parse, enabled, registered and active. The first one that
     * fails throws InstantiationException, so initAdapter is reached only when all of them pass.
     */
    private AdNetwork(JSONObject networkInfo, Activity activity, boolean forInterstitials) throws InstantiationException {
        mNetworkSettings = AdNetworkSettings.getSettingsFromJson(networkInfo);
        if (mNetworkSettings == null) {
            throw new InstantiationException("Invalid Network JSON");
        }

        if (!AdHandler.isAdNetworkEnabled(mNetworkSettings.id, forInterstitials)) {
            XILog.v(TAG, "Skipping " + (forInterstitials ? "Interstitial " : "") + "network [" + mNetworkSettings.id + "]");
            throw new InstantiationException((forInterstitials ? "Interstitial " : "Banner") + "Network [" + mNetworkSettings.id + "] is disabled");
        }

        // The lookup uses the id from the JSON, so an id that matches none of the codes above
        // gives null here.
        mNetworkDef = SdkRegistry.getNetworkDef(mNetworkSettings.id);

        if (mNetworkDef == null || !mNetworkDef.isActiveNetwork(forInterstitials)) {
            XILog.w(TAG, "Network [" + mNetworkSettings.id + "] is not registered or inactive");
            throw new InstantiationException("Network [" + mNetworkSettings.id + "] is not registered or inactive");
        }

        // The display name in the settings is replaced by the registered SDK name before the
        // adapter is initialised with those settings.
        mNetworkSettings.networkName = getName();

        mNetworkDef.initAdapter(activity, mNetworkSettings);
    }

    /**
     * Getting network status
     *
     * @param networkId network identity (e.g. ZALDAREN_CODE)
     * @param isInterstitial interstitial or banner mode?
     * @return network activity
     */
    public static boolean isNetworkActive(int networkId, boolean isInterstitial) {
        // An unregistered id gives false rather than throwing.
        final AdNetworkDef network = SdkRegistry.getNetworkDef(networkId);
        return network != null && network.isActiveNetwork(isInterstitial);
    }

    /**
     * Creates adapter for active network
     *
     * @param adHandlerLayout layout ad part
     * @param activity current activity
     * @return ad adapter
     */
    public AdAdapter getAdapter(AdLayout adHandlerLayout, Activity activity) {
        // mNetworkDef is never null here, because the constructor throws when the definition is
        // missing. The layout is attached before the adapter is handed back.
        final AdAdapter adapter = mNetworkDef.getAdapter(mNetworkSettings, activity);
        adapter.setAdHandlerLayout(adHandlerLayout);
        return adapter;
    }

    public int getId() {
        return mNetworkSettings.id;
    }

    public final AdNetworkSettings getNetworkSettings() {
        return mNetworkSettings;
    }

    public String getName() {
        return mNetworkDef.getSdkName();
    }

    /**
     * Only InstantiationException is caught, and each rejection in the constructor turns into a
     * null return. Other exceptions, such as any thrown by initAdapter, still reach the caller.
     */
    public static AdNetwork create(JSONObject networkInfo, Activity activity, boolean forInterstitials) {
        AdNetwork adNetwork = null;
        try {
            adNetwork = new AdNetwork(networkInfo, activity, forInterstitials);
        } catch (InstantiationException ignored) {
        }
        return adNetwork;
    }

    /**
     * A lower priority value sorts first. For example, priority 1 comes before priority 5, and
     * equal priorities compare as 0. Explicit comparisons are used rather than subtraction, so the
     * result is never an overflowed difference.
     */
    @Override
    public int compareTo(AdNetwork another) {
        return (mNetworkSettings.priority < another.mNetworkSettings.priority) ? -1 :
                ((mNetworkSettings.priority > another.mNetworkSettings.priority) ? 1 : 0);
    }

    @Override
    public String toString() {
        // Gives the numeric id followed by the registered SDK name, separated by a space.
        return mNetworkSettings.id + " " + mNetworkDef.getSdkName();
    }
}
