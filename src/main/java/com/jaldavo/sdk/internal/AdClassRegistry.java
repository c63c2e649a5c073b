/*
 * Resolves string keys to classes of the GDT ad library (activities, ad types, listeners, status
 * and parameter classes) and supplies a table of named handler objects, under the contract it
 * inherits from ComponentInstance. Every key and handler name is a public constant computed once
 * by StringFog.decrypt when the class initializes. findClassByKey compares incoming keys against
 * those same constants, and getHandlerMap files its handlers under the handler constants.
 * getVersion reports the integrated ad library's version from SDKStatus. Nothing is cached between
 * calls, so each getHandlerMap call builds new handler instances.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.qq.e.ads.ADActivity;
import com.qq.e.ads.DialogActivity;
import com.qq.e.ads.LandscapeADActivity;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoLandscapeADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.APPStatus;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.pi.ACTD;

import java.util.HashMap;

/**
 * Final subclass of ComponentInstance; besides the constants and constructor it adds only the
 * three overrides below.
 */
public final class AdClassRegistry extends ComponentInstance {
    /**
     * Lookup keys accepted by findClassByKey, each set by StringFog.decrypt during class
     * initialization. Every key in this group has exactly one matching case in that switch. Each
     * name ending in _ALT resolves to the same class as the key it pairs with.
     */
    public static final String KEY_GDT_AD_SDK = StringFog.decrypt("", "");
    public static final String KEY_AD_ACTIVITY = StringFog.decrypt("", "");
    public static final String KEY_AD_ACTIVITY_ALT = StringFog.decrypt("", "");
    public static final String KEY_DIALOG_ACTIVITY = StringFog.decrypt("", "");
    public static final String KEY_DIALOG_ACTIVITY_ALT = StringFog.decrypt("", "");
    public static final String KEY_LANDSCAPE_AD_ACTIVITY = StringFog.decrypt("", "");
    public static final String KEY_LANDSCAPE_AD_ACTIVITY_ALT = StringFog.decrypt("", "");
    public static final String KEY_PORTRAIT_AD_ACTIVITY = StringFog.decrypt("", "");
    public static final String KEY_PORTRAIT_AD_ACTIVITY_ALT = StringFog.decrypt("", "");
    public static final String KEY_REWARD_LANDSCAPE_ACTIVITY = StringFog.decrypt("", "");
    public static final String KEY_REWARD_LANDSCAPE_ACTIVITY_ALT = StringFog.decrypt("",
            "");
    public static final String KEY_REWARD_PORTRAIT_ACTIVITY = StringFog.decrypt("", "");
    public static final String KEY_REWARD_PORTRAIT_ACTIVITY_ALT = StringFog.decrypt("",
            "");
    public static final String KEY_UNIFIED_INTERSTITIAL_AD = StringFog.decrypt("", "");
    public static final String KEY_UNIFIED_INTERSTITIAL_LISTENER = StringFog.decrypt("", "");
    public static final String KEY_REWARD_VIDEO_AD = StringFog.decrypt("", "");
    public static final String KEY_REWARD_VIDEO_LISTENER_ADAPTER = StringFog.decrypt("", "");
    public static final String KEY_REWARD_VIDEO_LISTENER = StringFog.decrypt("", "");
    public static final String KEY_LOAD_AD_PARAMS = StringFog.decrypt("", "");
    public static final String KEY_UNIFIED_BANNER_VIEW = StringFog.decrypt("", "");
    public static final String KEY_UNIFIED_BANNER_LISTENER = StringFog.decrypt("", "");
    public static final String KEY_AD_EVENT = StringFog.decrypt("", "");
    public static final String KEY_APP_STATUS = StringFog.decrypt("", "");
    public static final String KEY_ACTD = StringFog.decrypt("", "");
    public static final String KEY_LITE_ABSTRACT_AD = StringFog.decrypt("", "");
    public static final String KEY_AD_LISTENER = StringFog.decrypt("", "");
    /**
     * Names under which getHandlerMap files its handler objects; findClassByKey never consults
     * them.
     */
    public static final String HANDLER_GDT_AD_MANAGER = StringFog.decrypt("", "");
    public static final String HANDLER_REGISTRY_ENTRY = StringFog.decrypt("", "");
    public static final String HANDLER_AD_EXTRA_INFO = StringFog.decrypt("", "");
    public static final String HANDLER_REWARD_AD_TYPE = StringFog.decrypt("", "");
    public static final String HANDLER_REGISTRY_ENTRY_FUNCTION = StringFog.decrypt("", "");
    public static final String HANDLER_INTERSTITIAL_EXT = StringFog.decrypt("", "");

    /**
     * The class name is only passed up to ComponentInstance; this class declares no instance
     * fields of its own.
     */
    public AdClassRegistry(String className) {
        super(className);
    }

    /**
     * The version comes from the ad library's SDKStatus, not from this component, so it follows
     * whichever library version is integrated.
     */
    @Override
    public final String getVersion() {
        return SDKStatus.getIntegrationSDKVersion();
    }

    /**
     * Builds a new raw map on every call, with one freshly constructed handler per HANDLER_
     * constant, each given this registry. A caller that keeps the map keeps those instances, while
     * a second call yields different ones.
     */
    @Override
    public final HashMap getHandlerMap() {
        HashMap handlers = new HashMap();

        handlers.put(HANDLER_GDT_AD_MANAGER, new GdtAdManagerProvider(this));
        handlers.put(HANDLER_REGISTRY_ENTRY, new RegistryEntryHandler(this));
        handlers.put(HANDLER_AD_EXTRA_INFO, new AdExtraInfoGetter(this));
        handlers.put(HANDLER_REWARD_AD_TYPE, new RewardAdTypeFunction(this));
        handlers.put(HANDLER_REGISTRY_ENTRY_FUNCTION, new RegistryEntryFunction(this));
        handlers.put(HANDLER_INTERSTITIAL_EXT, new InterstitialExtProvider(this));

        return handlers;
    }

    /**
     * Returns the class bound to key, or null for any key not listed. A null key fails with
     * NullPointerException at key.hashCode() before any comparison is made.
     */
    @Override
    public final Class findClassByKey(String key) {
        // The switch narrows by hash code and the equals check inside each case confirms the
        // match, so a different string with a colliding hash cannot return the wrong class. A hash
        // hit whose equals fails returns that case's null and does not try the other cases.
        switch (key.hashCode()) {
            case -1950656211:
                if (key.equals(KEY_LANDSCAPE_AD_ACTIVITY)) {
                    return LandscapeADActivity.class;
                }
                return null;
            case -1537668511:
                if (key.equals(KEY_UNIFIED_INTERSTITIAL_AD)) {
                    return UnifiedInterstitialAD.class;
                }
                return null;
            case -1192770783:
                if (key.equals(KEY_REWARD_LANDSCAPE_ACTIVITY)) {
                    return RewardvideoLandscapeADActivity.class;
                }
                return null;
            case -1125491209:
                if (key.equals(KEY_AD_LISTENER)) {
                    return ADListener.class;
                }
                return null;
            case -1040623465:
                if (key.equals(KEY_DIALOG_ACTIVITY)) {
                    return DialogActivity.class;
                }
                return null;
            case -839956733:
                if (key.equals(KEY_UNIFIED_BANNER_VIEW)) {
                    return UnifiedBannerView.class;
                }
                return null;
            case -570955421:
                if (key.equals(KEY_REWARD_VIDEO_LISTENER)) {
                    return RewardVideoADListener.class;
                }
                return null;
            case -427681737:
                if (key.equals(KEY_AD_EVENT)) {
                    return ADEvent.class;
                }
                return null;
            case -358530385:
                if (key.equals(KEY_LOAD_AD_PARAMS)) {
                    return LoadAdParams.class;
                }
                return null;
            // An _ALT key reaches the same activity class as its primary key, so either constant
            // resolves to RewardvideoLandscapeADActivity here.
            case -311779863:
                if (key.equals(KEY_REWARD_LANDSCAPE_ACTIVITY_ALT)) {
                    return RewardvideoLandscapeADActivity.class;
                }
                return null;
            // Returns the ADListenerAdapter type nested inside RewardVideoAD, which is distinct
            // from the RewardVideoADListener interface returned for KEY_REWARD_VIDEO_LISTENER.
            case -301299368:
                if (key.equals(KEY_REWARD_VIDEO_LISTENER_ADAPTER)) {
                    return RewardVideoAD.ADListenerAdapter.class;
                }
                return null;
            case -287046183:
                if (key.equals(KEY_REWARD_PORTRAIT_ACTIVITY)) {
                    return RewardvideoPortraitADActivity.class;
                }
                return null;
            case -207731435:
                if (key.equals(KEY_PORTRAIT_AD_ACTIVITY_ALT)) {
                    return PortraitADActivity.class;
                }
                return null;
            case 2003474:
                if (key.equals(KEY_ACTD)) {
                    return ACTD.class;
                }
                return null;
            case 167349330:
                if (key.equals(KEY_AD_ACTIVITY)) {
                    return ADActivity.class;
                }
                return null;
            case 555831221:
                if (key.equals(KEY_UNIFIED_BANNER_LISTENER)) {
                    return UnifiedBannerADListener.class;
                }
                return null;
            case 796884557:
                if (key.equals(KEY_PORTRAIT_AD_ACTIVITY)) {
                    return PortraitADActivity.class;
                }
                return null;
            case 814717722:
                if (key.equals(KEY_AD_ACTIVITY_ALT)) {
                    return ADActivity.class;
                }
                return null;
            case 937653587:
                if (key.equals(KEY_APP_STATUS)) {
                    return APPStatus.class;
                }
                return null;
            case 1265986405:
                if (key.equals(KEY_LANDSCAPE_AD_ACTIVITY_ALT)) {
                    return LandscapeADActivity.class;
                }
                return null;
            case 1305853839:
                if (key.equals(KEY_REWARD_VIDEO_AD)) {
                    return RewardVideoAD.class;
                }
                return null;
            case 1336889139:
                if (key.equals(KEY_LITE_ABSTRACT_AD)) {
                    return LiteAbstractAD.class;
                }
                return null;
            case 1773421109:
                if (key.equals(KEY_UNIFIED_INTERSTITIAL_LISTENER)) {
                    return UnifiedInterstitialADListener.class;
                }
                return null;
            case 1874129984:
                if (key.equals(KEY_GDT_AD_SDK)) {
                    return GDTAdSdk.class;
                }
                return null;
            case 1958130193:
                if (key.equals(KEY_REWARD_PORTRAIT_ACTIVITY_ALT)) {
                    return RewardvideoPortraitADActivity.class;
                }
                return null;
            case 2111488863:
                if (key.equals(KEY_DIALOG_ACTIVITY_ALT)) {
                    return DialogActivity.class;
                }
                return null;
            // A key whose hash matches no case ends here with null, the same result as a failed
            // equals inside a case.
            default:
                return null;
        }
    }
}
