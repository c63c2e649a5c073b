/*
 * Connects the com.xi.ads banner and interstitial SDK to the adapter contract. Interstitials go
 * through one static AdManager shared by every instance. onCreate initializes it with the app
 * name, platform and screen size, and each load passes this adapter's listener along with the app
 * and placement ids. Showing re-registers this adapter's listener on the manager. Banners are
 * built as a new AdBanner on each load, have their OpenRTB flag set from the network code, and are
 * attached only when they report loaded.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

import androidx.annotation.NonNull;

import com.xi.adhandler.AdHandler;
import com.xi.adhandler.AdNetworkAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.obj.NetworkType;
import com.xi.adhandler.util.XIDevice;
import com.xi.adhandler.util.XILog;
import com.xi.ads.banner.AdBanner;
import com.xi.ads.banner.AdListener2;
import com.xi.ads.interstitial.AdEventListener2;
import com.xi.ads.interstitial.AdManager;
import com.xi.utils.AdLog;
import com.xi.utils.AdUtils;

/**
 * A single adapter class serves three network codes. 510 turns on the OpenRTB flag for banners,
 * and 525 selects the LANVITEC source for interstitials.
 */
public final class ZaldarenAdapter extends AdNetworkAdapter {
    public static final String SDK_NAME = "Zaldaren";
    public static final int NETWORK_CODE = 107;
    public static final String OPENRTB_SDK_NAME = "ZaldarenRTB";
    public static final int OPENRTB_CODE = 510;
    public static final String LANVITEC_SDK_NAME = "ZaldarenCP";
    public static final int LANVITEC_CODE = 525;
    public static final String SDK_CLASS_NAME = AdBanner.class.getName();
    /**
     * Shared by all instances, so setting or clearing its event listener affects whichever adapter
     * last registered.
     */
    private static AdManager interstitialManager = AdManager.getInstance();
    private AdBanner banner = null;
    /**
     * Stays ZALDAREN unless the constructor switches it. It is passed with every interstitial load
     * and show.
     */
    private AdManager.AdSource adSource = AdManager.AdSource.ZALDAREN;

    /**
     * A single listener object is reused for every load and show of this adapter. It forwards each
     * of its five events to the matching notify method.
     */
    private AdEventListener2 listener = new AdEventListener2() {
        @Override
        public void onAdFailedToLoad() {
            XILog.w("ZaldarenAdapter", "onAdFailedToLoad");
            notifyFailed();
        }

        @Override
        public void onAdDidLoad() {
            XILog.d("ZaldarenAdapter", "onAdDidLoad");
            notifyLoaded();
        }

        @Override
        public void onAdDisplayed() {
            XILog.d("ZaldarenAdapter", "onAdDisplayed");
            notifyShown();
        }

        @Override
        public void onAdClicked() {
            XILog.d("ZaldarenAdapter", "onAdClicked");
            notifyClicked();
        }

        @Override
        public void onAdClosed() {
            XILog.d("ZaldarenAdapter", "onAdClosed");
            notifyClosed();
        }
    };

    public ZaldarenAdapter(@NonNull AdNetworkSettings networkSettings, @NonNull Activity activity) {
        super(networkSettings, activity);

        // Network id 525 selects LANVITEC. Any other id keeps ZALDAREN.
        if (networkSettings != null && networkSettings.networkId == LANVITEC_CODE) {
            adSource = AdManager.AdSource.LANVITEC;
        }
    }

    @Override
    public boolean showInterstitial(@NonNull Activity activity){
        // Registering just before show routes display, click and close events to this adapter,
        // even if another instance set the manager's listener after this one loaded.
        interstitialManager.setEventListener(listener);
        interstitialManager.show(activity, adSource);
        return true;
    }

    @Override
    public void destroy() {
        // This clears the shared manager's listener whatever adapter set it, not only this one's.
        interstitialManager.setEventListener(null);
        if (banner != null) {
            banner.setAdListener(null);
            banner = null;
        }
    }

    @Override
    public void onCreate(Activity activity, AdNetworkSettings settings) {
        // The device screen size is passed to the manager as its width and height.
        Point size = XIDevice.getScreenSize(activity);
        interstitialManager.init(activity,
                AdHandler.getAppShortName(),
                AdHandler.getPlatform(),
                size.x, size.y);
        // AdUtils holds the library version and device id as global values used by every instance.
        AdUtils.setLibVersion(AdHandler.getVersion());
        AdUtils.setDeviceId(getDeviceId());
    }

    @Override
    public boolean loadInterstitial(@NonNull Activity activity) {
        interstitialManager.loadAd(activity, adSource, getAppId(), getPlacementId(), listener);
        return true;
    }

    @Override
    public void setDebugMode(Activity activity, boolean enabled) {
        AdLog.enable(enabled);
    }

    @Override
    public String getVersion() {
        return "1.0.7";
    }

    @Override
    public boolean loadBanner(@NonNull Activity activity) {
        try {
            AdNetworkSettings settings = getSettings();
            int textColor = AdHandler.getTextColor();
            String did = getDeviceId();
            banner = new AdBanner(
                    activity
                    , AdHandler.getAppShortName()
                    , AdHandler.getPlatform()
                    , did
                    , getUserId()
                    , getPlatformId()
                    , textColor
                    , 1   //type 1=banner
                    , 0  //priority
                    , NetworkType.UNKNOWN.getValue()  //network
                    , settings.location
                    , false
            );

            // Auto-refresh is off, so each banner shows the single ad requested by one loadBanner
            // call.
            banner.setLayoutParams(getBannerLayoutParams());
            banner.setAutoRefresh(false);

            // Only network code 510 enables OpenRTB. Codes 107 and 525 set it to false.
            if (getNetworkCode() == OPENRTB_CODE)
                banner.setIsOpenRtb(true);
            else
              banner.setIsOpenRtb(false);

        } catch (IllegalArgumentException e) {
            // A bad argument during setup reports a failed load and returns early, so no listener
            // is set and no request is sent.
            XILog.w("ZaldarenAdapter", "Error", e);
            notifyFailed();
            return true;
        }

        // The listener is set only after setup succeeds, and before requestAd so no event is
        // missed.
        banner.setAdListener(new AdListener2() {
            @Override
            public void onAdFailedToLoad(AdBanner _banner) {
                XILog.w("ZaldarenAdapter", "onAdFailedToLoad");
                // On failure, the response URL and user agent are logged for diagnosis before the
                // failed load is reported.
                final String responseUrl = _banner.getResponseUrl();
                XILog.d("ZaldarenAdapter", "Network: ZALDAREN Server failure\n\nUser Agent: " + _banner.getUserAgent() + "\n\nResponse URL: " + responseUrl + "\n\n");
                notifyFailed();
            }

            @Override
            public void onAdDidLoad(AdBanner _banner) {
                XILog.d("ZaldarenAdapter", "onAdDidLoad");
                XILog.d("ZaldarenAdapter", "User Agent: " + _banner.getUserAgent() + "\n\nResponse URL: " + _banner.getResponseUrl() + "\n\nXILog  ZALDAREN Server: " + _banner.getZaldarenAd() + "\n\n");
                // The banner's failure and click callbacks stay forwarded after this.
                _banner.setVisibility(View.VISIBLE);
                // The banner's tag is set to its getFakeNetwork value before the view is handed to
                // attachBanner.
                _banner.setTag(_banner.getFakeNetwork());
                attachBanner(_banner);
            }

            @Override
            public void onAdClicked() {
                XILog.d("ZaldarenAdapter", "onAdClicked");
                notifyClicked();
            }
        });

        // Starts the request, whose outcome arrives through the listener. The method returns true
        // either way.
        banner.requestAd();

        return true;
    }

    @Override
    public int getPriority() {
        return 3;
    }
}
