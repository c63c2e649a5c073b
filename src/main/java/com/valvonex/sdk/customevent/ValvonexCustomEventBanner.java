/*
 * Adapts an AdRenderer from AdRendererFactory to the CustomEventBanner interface. loadBannerAd
 * parses the JSON server parameter, builds a BANNER renderer and starts loading it. showBannerAd
 * then stores the container and show listener and starts the renderer, so calls go load, show,
 * destroy. Renderer events become load-listener or show-listener callbacks, and the renderer view
 * joins the container only when RENDERED arrives, on the main thread. destroy posts its teardown
 * to that same main-thread queue, so it runs after any attach already queued.
 */
package com.valvonex.sdk.customevent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.valvonex.sdk.ErrorCode;
import com.valvonex.sdk.ad.AdFormat;
import com.valvonex.sdk.ad.AdRenderer;
import com.valvonex.sdk.ad.AdRendererEvent;
import com.valvonex.sdk.ad.AdRendererFactory;
import com.valvonex.sdk.ad.AdRendererListener;
import com.valvonex.sdk.ad.ZoneType;
import com.valvonex.sdk.util.SdkLogger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Custom event for banner ads.
 */
public class ValvonexCustomEventBanner implements CustomEventBanner {
    private static final String LOG_TAG = "ValvonexCustomEventBanner";

    /**
     * Set by loadBannerAd. It stays null before a load, after the factory returns null, and after
     * destroy's posted task runs.
     */
    private AdRenderer adRenderer = null;
    /**
     * Container from showBannerAd that receives the renderer view on RENDERED.
     */
    private ViewGroup bannerView = null;
    /**
     * Read when each event arrives, so show-side events that come before showBannerAd are dropped
     * by the null checks below.
     */
    private CustomEventShowListener customEventShowListener = null;
    private String requestId;

    /**
     * serverParameter is ignored here; each call returns a fresh instance and configuration
     * arrives later in loadBannerAd.
     */
    static public ValvonexCustomEventBanner getInstance(String serverParameter) {
        ValvonexCustomEventBanner result = new ValvonexCustomEventBanner();
        return result;
    }

    private ValvonexCustomEventBanner() {
        // do nothing, factory pattern
    }

    @Override
    public void destroy() {
        SdkLogger.debug(LOG_TAG, "Destroying ValvonexCustomEventBanner");
        // The fields are cleared only when this runnable runs on the UI thread, after destroy has
        // returned, and after any RENDERED runnable already posted.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bannerView != null) {
                    bannerView.removeAllViews();
                    bannerView = null;
                }
                if (adRenderer != null) {
                    adRenderer.destroy();
                    adRenderer = null;
                }
                customEventShowListener = null;
            }
        });
    }

    @Override
    public void loadBannerAd(Context context, CustomEventLoadListener listener, String serverParameter, Map<String, Object> localExtras, String adUnitId) {

        // localExtras must be non-null. A missing key gives a null requestId, and a non-String
        // value throws ClassCastException.
        requestId = (String)localExtras.get("valvonexRequestId");

        JSONObject jsonObject;
        try {
            // Malformed JSON is reported as INTERNAL_SDK and no renderer is created.
            jsonObject = new JSONObject(serverParameter);
        } catch (JSONException e) {
            SdkLogger.error(LOG_TAG, "Cannot parse custom event data "+serverParameter);
            listener.onAdFailedToLoad(ErrorCode.INTERNAL_SDK);
            return;
        }

        // optString yields an empty string for a missing key. A null from ZoneType.fromString also
        // fails the load with INTERNAL_SDK.
        ZoneType zoneType = ZoneType.fromString(jsonObject.optString("zoneType"));
        if (zoneType == null) {
            SdkLogger.error(LOG_TAG,"Cannot load custom event because zone type cannot be determined");
            listener.onAdFailedToLoad(ErrorCode.INTERNAL_SDK);
            return;
        }

        // LOADED and FAILED_TO_LOAD go to the load listener captured from this call. The other
        // events go to the show listener field, and event types without a case are ignored.
        AdRendererListener adRendererListener = new AdRendererListener() {
            @Override
            public void onEvent(AdRendererEvent adRendererEvent) {
                SdkLogger.debug(LOG_TAG,"Renderer onEvent() called, with event "+adRendererEvent.getType());
                switch(adRendererEvent.getType()) {
                    case LOADED:
                        listener.onAdLoaded();
                        break;
                    case FAILED_TO_LOAD:
                        listener.onAdFailedToLoad(adRendererEvent.getErrorCode());
                        break;

                    case RENDERED:
                        // View changes must happen on the UI thread. If destroy has already
                        // cleared bannerView, nothing is attached.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (bannerView != null) {
                                    bannerView.addView(adRenderer.getView());
                                }
                                if (customEventShowListener != null) {
                                    customEventShowListener.onAdShown();
                                }
                            }
                        });
                        break;

                    case FAILED_TO_RENDER:
                        if (customEventShowListener != null) {
                            customEventShowListener.onAdFailedToShow(adRendererEvent.getErrorCode());
                        }
                        break;
                    case CLICKED:
                        if (customEventShowListener != null) {
                            customEventShowListener.onAdClicked();
                        }
                        break;
                    case EXPANDED:
                        if (customEventShowListener != null) {
                            customEventShowListener.onAdExpanded();
                        }
                        break;
                    case COLLAPSED:
                        if (customEventShowListener != null) {
                            customEventShowListener.onAdCollapsed();
                        }
                        break;
                }
            }
        };

        String creative = jsonObject.optString("creative","");
        // Missing width or height defaults to 320. optDouble also accepts numeric strings, so
        // "adWidth":"300" becomes 300.0f.
        float adWidth = (float)jsonObject.optDouble("adWidth",320.0);
        float adHeight = (float)jsonObject.optDouble("adHeight",320.0);
        boolean isOmidEnabled = jsonObject.optBoolean("isOmidEnabled",false);
        // Defaults to 0 when absent; the renderer alone interprets this value.
        long customJsPassbackTimeout = jsonObject.optLong("customJsPassbackTimeout",0);

        adRenderer = AdRendererFactory.create(context, requestId, zoneType, AdFormat.BANNER, creative, adWidth, adHeight, isOmidEnabled, adRendererListener, customJsPassbackTimeout);
        // A null from the factory is reported as INVALID_AD_CONTENT, distinct from the parse and
        // zone failures above.
        if (adRenderer == null) {
            SdkLogger.error(LOG_TAG,"AdRendererFactory returned null for zone type "+zoneType);
            listener.onAdFailedToLoad(ErrorCode.INVALID_AD_CONTENT);
            return;
        }
        // The outcome comes back through adRendererListener as LOADED or FAILED_TO_LOAD.
        adRenderer.load();
    }

    @Override
    public void showBannerAd(ViewGroup viewGroup, CustomEventShowListener customEventShowListener) {
        // This relies on loadBannerAd having created a renderer. The container and listener are
        // stored before start so the RENDERED event finds them.
        bannerView = viewGroup;
        this.customEventShowListener = customEventShowListener;
        adRenderer.start();
    }
}
