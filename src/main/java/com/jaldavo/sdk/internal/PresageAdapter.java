/*
 * Adapts the Presage/Ogury ad SDK to the ComponentInstance contract by exposing its version, a
 * table of handler objects and a lookup from string keys to SDK classes. The keys are public
 * constants produced at class load by StringFog.decrypt, and getClassForKey compares its argument
 * against them. getVersionName builds on readSdkVersion, which tries a reflective call first. If
 * that fails, readSdkVersion falls back to the SDK's direct version method, and it returns null if
 * both fail.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ogury.sdk.Ogury;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.InterstitialActivity;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

import java.util.HashMap;

public final class PresageAdapter extends ComponentInstance {

    /**
     * The three handler keys are used by createHandlers; each of the other constants is matched in
     * getClassForKey.
     */
    public static final String keyHandlerOne = StringFog.decrypt("", "");
    public static final String keyHandlerTwo = StringFog.decrypt("", "");
    public static final String keyHandlerThree = StringFog.decrypt("", "");
    public static final String keyInterstitialActivity = StringFog.decrypt("", "");
    public static final String keyInterstitialActivityAlt = StringFog.decrypt("", "");
    public static final String keyUiInterstitialActivity = StringFog.decrypt("", "");
    public static final String keyUiInterstitialActivityAlt = StringFog.decrypt("", "");
    public static final String keyOgury = StringFog.decrypt("", "");
    public static final String keyPresage = StringFog.decrypt("", "");
    public static final String keyPresageSdk = StringFog.decrypt("", "");
    public static final String keyPresageInterstitial = StringFog.decrypt("",
            "");
    public static final String keyPresageInterstitialCallback = StringFog.decrypt("", "");
    public static final String keyPresageOptinVideo = StringFog.decrypt("", "");
    public static final String keyPresageOptinVideoCallback = StringFog.decrypt("", "");
    public static final String keyRewardItem = StringFog.decrypt("", "");
    public static final String keyAdConfig = StringFog.decrypt("", "");

    /**
     * The name string is passed unchanged to ComponentInstance.
     */
    public PresageAdapter(String str) {
        super(str);
    }

    @Override
    public final String getVersionName() {
        // Splits the raw version on a decoded separator and keeps only the first piece. A version
        // containing no separator comes back whole, and a null raw version yields null.
        String readSdkVersion = readSdkVersion();
        if (readSdkVersion != null) {
            return readSdkVersion.split(StringFog.decrypt("", ""))[0];
        }
        return null;
    }

    @Override
    public final HashMap createHandlers() {
        HashMap hashMap = new HashMap();
        hashMap.put(keyHandlerOne, new PresageMethodHandler(this));
        hashMap.put(keyHandlerTwo, new InterstitialCallbackBinding(this));
        hashMap.put(keyHandlerThree, new PresageEventHandler(this));
        return hashMap;
    }

    @Override
    public final Class getClassForKey(String str) {
        // Matching takes two steps. The first switch narrows by hashCode and confirms with equals,
        // so a different string that happens to share a hash cannot match; it stores a case index
        // in c, with 65535 meaning no match. The second switch maps that index to a class, which
        // lets two keys share one result (indexes 0 and 1, and 2 and 3).
        char c;
        switch (str.hashCode()) {
            case -2101347995:
                if (str.equals(keyAdConfig)) {
                    c = '\f';
                    break;
                }
                c = 65535;
                break;
            case -1907784110:
                if (str.equals(keyPresageOptinVideo)) {
                    c = '\t';
                    break;
                }
                c = 65535;
                break;
            case -1704786309:
                if (str.equals(keyInterstitialActivityAlt)) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -938422005:
                if (str.equals(keyPresageSdk)) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            case -610604286:
                if (str.equals(keyRewardItem)) {
                    c = 11;
                    break;
                }
                c = 65535;
                break;
            case -126768170:
                if (str.equals(keyInterstitialActivity)) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 76142724:
                if (str.equals(keyOgury)) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case 698887547:
                if (str.equals(keyPresageInterstitial)) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            case 1067648736:
                if (str.equals(keyPresageInterstitialCallback)) {
                    c = '\b';
                    break;
                }
                c = 65535;
                break;
            case 1346371759:
                if (str.equals(keyPresage)) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case 1871097647:
                if (str.equals(keyUiInterstitialActivityAlt)) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case 2109755994:
                if (str.equals(keyUiInterstitialActivity)) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case 2128976055:
                if (str.equals(keyPresageOptinVideoCallback)) {
                    c = '\n';
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // Unknown keys, and keys whose hash hits a case but fail equals, reach default and return
        // null.
        switch (c) {
            case 0:
            case 1:
                return InterstitialActivity.class;
            case 2:
            case 3:
                // Fully qualified because a different InterstitialActivity from another package is
                // already imported.
                return io.presage.interstitial.ui.InterstitialActivity.class;
            case 4:
                return Ogury.class;
            case 5:
                return Presage.class;
            case 6:
                return PresageSdk.class;
            case 7:
                return PresageInterstitial.class;
            case 8:
                return PresageInterstitialCallback.class;
            case 9:
                return PresageOptinVideo.class;
            case 10:
                return PresageOptinVideoCallback.class;
            case 11:
                return RewardItem.class;
            case '\f':
                return AdConfig.class;
            default:
                return null;
        }
    }

    @Override
    public final String readSdkVersion() {
        // The reflective lookup is tried first; any Exception from class loading, method lookup or
        // invocation sends control to the fallback.
        try {
            return (String) Class.forName(StringFog.decrypt("", "")).getMethod(StringFog.decrypt("", ""), new Class[0]).invoke(null, new Object[0]);
        } catch (Exception e) {
            try {
                // Catches Throwable rather than Exception, so linkage errors, such as the SDK
                // class being absent at run time, also end in null instead of propagating.
                return PresageSdk.getAdsSdkVersion();
            } catch (Throwable unused) {
                return null;
            }
        }
    }
}
