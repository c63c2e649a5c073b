/*
 * Adapts an AdRenderer to the CustomEventInterstitial interface and shows it in
 * ValvonexFullScreenActivity. loadInterstitialAd parses the JSON server parameter, keeps the
 * context and builds an INTERSTITIAL renderer. showInterstitialAd puts the renderer in ObjectCache
 * under a fresh random key and starts the activity with that key, the request id and this
 * instance's activity key. destroy destroys the renderer, cancels any ValvonexFullScreenActivity
 * cached under the activity key and removes that entry. Renderer events go to the load listener or
 * the show listener, as in the banner variant.
 */
package com.valvonex.sdk.customevent;

import android.content.Context;
import android.content.Intent;

import com.valvonex.sdk.ErrorCode;
import com.valvonex.sdk.ValvonexFullScreenActivity;
import com.valvonex.sdk.ad.AdFormat;
import com.valvonex.sdk.ad.AdRenderer;
import com.valvonex.sdk.ad.AdRendererEvent;
import com.valvonex.sdk.ad.AdRendererFactory;
import com.valvonex.sdk.ad.AdRendererListener;
import com.valvonex.sdk.ad.ZoneType;
import com.valvonex.sdk.util.ObjectCache;
import com.valvonex.sdk.util.SdkLogger;

import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Custom event for interstitial style ads.
 */
public class ValvonexCustomEventInterstitial implements CustomEventInterstitial {

    private static final String LOG_TAG = "ValvonexCustomEventInterstitial";

    private AdRenderer adRenderer = null;
    private CustomEventShowListener customEventShowListener = null;
    /**
     * destroy looks this key up in ObjectCache to find the activity it cancels.
     */
    private String fullScreenActivityCacheKey = UUID.randomUUID().toString(); // create the key so fullscreen activity canceling knows what to cancel
    /**
     * Kept from loadInterstitialAd so showInterstitialAd can start the activity; destroy clears
     * it.
     */
    private Context context = null;
    private String requestId;

    /**
     * serverParameter is ignored; configuration arrives in loadInterstitialAd.
     */
    static public ValvonexCustomEventInterstitial getInstance(String serverParameter) {
        ValvonexCustomEventInterstitial result = new ValvonexCustomEventInterstitial();
        return result;
    }

    private ValvonexCustomEventInterstitial() {
        // do nothing, factory pattern
    }

    @Override
    public void destroy() {
        SdkLogger.debug(LOG_TAG, "Destroying ValvonexCustomEventInterstitial");
        // Unlike the banner, teardown runs synchronously on the caller's thread.
        if (adRenderer != null) {
            adRenderer.destroy();
            adRenderer = null;
        }
        // Only a ValvonexFullScreenActivity stored under the key is cancelled; any other object
        // there is just removed below.
        if (ObjectCache.get(fullScreenActivityCacheKey) != null && ObjectCache.get(fullScreenActivityCacheKey) instanceof ValvonexFullScreenActivity) {
            ((ValvonexFullScreenActivity)ObjectCache.get(fullScreenActivityCacheKey)).cancelActivity();
        }
        // Removal happens whether or not an activity was found.
        ObjectCache.remove(fullScreenActivityCacheKey);
        customEventShowListener = null;
        context = null;
    }

    @Override
    public void loadInterstitialAd(Context context, CustomEventLoadListener listener, String serverParameter, Map<String, Object> localExtras, String adUnitId) {
        this.context = context;

        // Same contract as the banner: localExtras must be non-null and the value, if present, a
        // String.
        requestId = (String)localExtras.get("valvonexRequestId");

        JSONObject jsonObject;
        try {
            // Here malformed JSON prints a stack trace and is reported as INVALID_AD_CONTENT
            // rather than INTERNAL_SDK.
            jsonObject = new JSONObject(serverParameter);
        } catch (JSONException e) {
            SdkLogger.error(LOG_TAG, "Cannot parse custom event data "+serverParameter);
            e.printStackTrace();
            listener.onAdFailedToLoad(ErrorCode.INVALID_AD_CONTENT);
            return;
        }

        // A missing zoneType key reaches fromString as an empty string; a null result fails the
        // load.
        ZoneType zoneType = ZoneType.fromString(jsonObject.optString("zoneType"));
        if (zoneType == null) {
            SdkLogger.error(LOG_TAG,"Cannot load custom event because zone type cannot be determined");
            listener.onAdFailedToLoad(ErrorCode.INTERNAL_SDK);
            return;
        }

        // RENDERED is forwarded directly with no main-thread post, because no view is attached
        // here. DISMISSED is handled, while EXPANDED and COLLAPSED fall through unhandled.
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
                        if (customEventShowListener != null) {
                            customEventShowListener.onAdShown();
                        }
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
                    case DISMISSED:
                        if (customEventShowListener != null) {
                            customEventShowListener.onAdDismissed();
                        }
                        break;
                }
            }
        };

        String creative = jsonObject.optString("creative","");
        // Both dimensions default to 320 when absent.
        float adWidth = (float)jsonObject.optDouble("adWidth",320.0);
        float adHeight = (float)jsonObject.optDouble("adHeight",320.0);
        boolean isOmidEnabled = jsonObject.optBoolean("isOmidEnabled",false);
        long customJsPassbackTimeout = jsonObject.optLong("customJsPassbackTimeout",0);

        // The same parameters as the banner, but with AdFormat.INTERSTITIAL.
        adRenderer = AdRendererFactory.create(context, requestId, zoneType, AdFormat.INTERSTITIAL, creative, adWidth, adHeight, isOmidEnabled, adRendererListener, customJsPassbackTimeout);
        if (adRenderer == null) {
            SdkLogger.error(LOG_TAG,"AdRendererFactory returned null for zone type "+zoneType);
            listener.onAdFailedToLoad(ErrorCode.INVALID_AD_CONTENT);
            return;
        }
        // The result returns through adRendererListener as LOADED or FAILED_TO_LOAD.
        adRenderer.load();
    }

    @Override
    public void showInterstitialAd(CustomEventShowListener customEventShowListener) {
        // This needs a prior successful load, since adRenderer and context come from it. The
        // listener is stored before the activity starts so RENDERED finds it.
        this.customEventShowListener = customEventShowListener;

        // Intent extras cannot carry a live renderer object, so it is handed over by cache key; a
        // new key is made on each show call.
        String rendererCacheKey = UUID.randomUUID().toString();
        ObjectCache.put(rendererCacheKey, adRenderer);

        Intent intent = new Intent(context, ValvonexFullScreenActivity.class);
        intent.putExtra("requestId", requestId);
        intent.putExtra("rendererCacheKey", rendererCacheKey);
        intent.putExtra("fullScreenActivityCacheKey", fullScreenActivityCacheKey);
        // Showing is asynchronous; the outcome is reported through RENDERED or FAILED_TO_RENDER,
        // and closing through DISMISSED.
        context.startActivity(intent);
    }
}
