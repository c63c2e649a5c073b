/*
 * Registry for one ad SDK. It maps string keys to the SDK's public classes and renderer activity
 * classes, reports the SDK version and supplies bridge handlers. All keys are static strings from
 * StringFog, set when the class loads. getClassForKey resolves a key by hash code and then by
 * equality, and some pairs of keys resolve to the same class. getSdkVersion reads a static field
 * through the shared ConfigReader, and getBridgeHandlers builds a new map of three handlers bound
 * to this registry.
 */
package ad.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.moloco.sdk.BuildConfig;
import com.moloco.sdk.publisher.AdFormatType;
import com.moloco.sdk.publisher.AdShowListener;
import com.moloco.sdk.publisher.Banner;
import com.moloco.sdk.publisher.BannerAdShowListener;
import com.moloco.sdk.publisher.FullscreenAd;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.InterstitialAdShowListener;
import com.moloco.sdk.publisher.MediationInfo;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.RewardedInterstitialAd;
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener;
import com.moloco.sdk.publisher.init.MolocoInitParams;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen.FullscreenWebviewActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity;

import java.util.HashMap;

public final class MolocoSdkRegistry extends AdProvider {

    /**
     * Keys used by getBridgeHandlers; each maps to a different handler class.
     */
    public static final String handlerKey1 = StringFog.decrypt("", "");

    public static final String handlerKey2 = StringFog.decrypt("", "");

    public static final String handlerKey3 = StringFog.decrypt("", "");

    /**
     * Keys from here down are the ones getClassForKey recognises; each is compared with equals
     * after its hash code matches.
     */
    public static final String molocoInitParamsKey = StringFog.decrypt("", "");

    public static final String molocoKey = StringFog.decrypt("", "");

    public static final String molocoAdKey = StringFog.decrypt("", "");

    public static final String adFormatTypeKey = StringFog.decrypt("", "");

    public static final String adShowListenerKey = StringFog.decrypt("", "");

    /**
     * bannerKeyA and bannerKeyB both resolve to Banner.
     */
    public static final String bannerKeyA = StringFog.decrypt("", "");

    public static final String bannerKeyB = StringFog.decrypt("", "");

    public static final String bannerAdShowListenerKey = StringFog.decrypt("", "");

    public static final String fullscreenAdKey = StringFog.decrypt("", "");

    public static final String interstitialAdKey = StringFog.decrypt("", "");

    public static final String interstitialAdShowListenerKey = StringFog.decrypt("", "");

    public static final String mediationInfoKey = StringFog.decrypt("", "");

    public static final String rewardedInterstitialAdKey = StringFog.decrypt("", "");

    public static final String rewardedInterstitialAdShowListenerKey = StringFog.decrypt("", "");

    /**
     * Each A/B pair from here down resolves to one renderer activity class: MRAID, static, VAST
     * and fullscreen webview in turn.
     */
    public static final String mraidActivityKeyA = StringFog.decrypt("", "");

    public static final String mraidActivityKeyB = StringFog.decrypt("", "");

    public static final String staticAdActivityKeyA = StringFog.decrypt("", "");

    public static final String staticAdActivityKeyB = StringFog.decrypt("", "");

    public static final String vastActivityKeyA = StringFog.decrypt("", "");

    public static final String vastActivityKeyB = StringFog.decrypt("", "");

    public static final String fullscreenWebviewActivityKeyA = StringFog.decrypt("", "");

    public static final String fullscreenWebviewActivityKeyB = StringFog.decrypt("", "");

    /**
     * The key is passed to AdProvider unchanged.
     */
    public MolocoSdkRegistry(String key) {
        super(key);
    }

    @Override
    public final String getSdkVersion() {
        // Stays null if any step fails, so callers get null rather than an exception.
        String sdkVersion = null;
        try {
            // Getting the shared reader is inside the try too, so a failure there also ends in
            // null.
            ConfigReader configReader = SdkContext.getInstance().configReader;
            String varName = StringFog.decrypt("", "");
            // Reads the named static field of the SDK's BuildConfig
            sdkVersion = configReader.readField((Object) null, BuildConfig.class, varName);
        } catch (Throwable e) {
        }
        return sdkVersion;
    }

    @Override
    public final HashMap getBridgeHandlers() {
        // A new map is built on each call, so every caller gets its own handler instances.
        HashMap handlers = new HashMap<>();
        String handlerKey1 = MolocoSdkRegistry.handlerKey1;
        // Each handler is constructed with this registry.
        handlers.put(handlerKey1, new RegistryHandlerA(this));
        String handlerKey2 = MolocoSdkRegistry.handlerKey2;
        handlers.put(handlerKey2, new RegistryHandlerB(this));
        String handlerKey3 = MolocoSdkRegistry.handlerKey3;
        handlers.put(handlerKey3, new RegistryHandlerC(this));
        return handlers;
    }

    @Override
    public final Class getClassForKey(String key) {
        // Keys are decrypted at runtime, so they are matched by hash code and then by equality
        int index;
        // key.hashCode() throws NullPointerException for a null key, so callers must pass a
        // non-null key.
        switch (key.hashCode()) {
            // Example: a key whose hash is -1984684559 and that equals molocoKey gets index 1 and
            // so Moloco.class; another string with the same hash but different content gets -1 and
            // so null.
            case -1984684559:
                if (key.equals(molocoKey)) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -1940439161:
                if (key.equals(molocoInitParamsKey)) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case -1921270373:
                if (key.equals(vastActivityKeyA)) {
                    index = 18;
                    break;
                }
                index = -1;
                break;
            case -1483746188:
                if (key.equals(adFormatTypeKey)) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case -1473265726:
                if (key.equals(bannerKeyB)) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case -1435839138:
                if (key.equals(fullscreenAdKey)) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case -1413560652:
                if (key.equals(adShowListenerKey)) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case -1323289850:
                if (key.equals(staticAdActivityKeyB)) {
                    index = 17;
                    break;
                }
                index = -1;
                break;
            case -789262976:
                if (key.equals(staticAdActivityKeyA)) {
                    index = 16;
                    break;
                }
                index = -1;
                break;
            case -671875674:
                if (key.equals(mediationInfoKey)) {
                    index = 11;
                    break;
                }
                index = -1;
                break;
            case -556413696:
                if (key.equals(interstitialAdShowListenerKey)) {
                    index = 10;
                    break;
                }
                index = -1;
                break;
            case -543102915:
                if (key.equals(rewardedInterstitialAdKey)) {
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case -517600968:
                if (key.equals(mraidActivityKeyB)) {
                    index = 15;
                    break;
                }
                index = -1;
                break;
            case -316379660:
                if (key.equals(molocoAdKey)) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case -24651571:
                if (key.equals(fullscreenWebviewActivityKeyA)) {
                    index = 20;
                    break;
                }
                index = -1;
                break;
            case 320151695:
                if (key.equals(interstitialAdKey)) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case 664452134:
                if (key.equals(vastActivityKeyB)) {
                    index = 19;
                    break;
                }
                index = -1;
                break;
            case 704479150:
                if (key.equals(rewardedInterstitialAdShowListenerKey)) {
                    index = 13;
                    break;
                }
                index = -1;
                break;
            case 1395486086:
                if (key.equals(mraidActivityKeyA)) {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            case 1928690944:
                if (key.equals(bannerAdShowListenerKey)) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 1982491468:
                if (key.equals(bannerKeyA)) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 2065479705:
                if (key.equals(fullscreenWebviewActivityKeyB)) {
                    index = 21;
                    break;
                }
                index = -1;
                break;
            // A hash that matches no case also gives -1.
            default:
                index = -1;
                break;
        }
        // Turns the index into a class; paired keys share a case group so both return the same
        // class.
        switch (index) {
            case 0:
                return MolocoInitParams.class;
            case 1:
                return Moloco.class;
            case 2:
                return MolocoAd.class;
            case 3:
                return AdFormatType.class;
            case 4:
                return AdShowListener.class;
            // Index 5 from bannerKeyA and index 6 from bannerKeyB both return Banner.
            case 5:
            case 6:
                return Banner.class;
            case 7:
                return BannerAdShowListener.class;
            case 8:
                return FullscreenAd.class;
            case 9:
                return InterstitialAd.class;
            case 10:
                return InterstitialAdShowListener.class;
            case 11:
                return MediationInfo.class;
            case 12:
                return RewardedInterstitialAd.class;
            case 13:
                return RewardedInterstitialAdShowListener.class;
            // Indexes 14 and 15, from the two MRAID activity keys, give the same class; the three
            // pairs below work the same way.
            case 14:
            case 15:
                return MraidActivity.class;
            case 16:
            case 17:
                return StaticAdActivity.class;
            case 18:
            case 19:
                return VastActivity.class;
            case 20:
            case 21:
                return FullscreenWebviewActivity.class;
            // Index -1 lands here, so an unknown key returns null rather than throwing.
            default:
                return null;
        }
    }
}
