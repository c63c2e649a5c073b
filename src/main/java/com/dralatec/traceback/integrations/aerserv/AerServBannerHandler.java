/*
 * Tracks banner ads shown by the AerServ SDK and reports display and click events on the local
 * event bus. The constructor hooks view listeners for the banner class and registers two handlers.
 * The display handler finds the enclosing banner and builds ad info from currency, bid price and
 * placement. It then either passes the ad markup to a JavaScript function or posts directly. The
 * click handler merges data saved earlier under the ad hash before posting. The jsonByKey map is
 * shared state: postAdDisplayed fills it so a later click can reuse display data, and
 * handleResult, sendError and onSuccess all end in postAdDisplayed.
 */
package com.dralatec.traceback.integrations.aerserv;

import android.view.View;
import android.webkit.WebView;

import com.aerserv.sdk.AerServBanner;
import com.aerserv.sdk.AerServConfig;
import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.IntegrationUtils;
import com.dralatec.traceback.LocalEvent;
import com.dralatec.traceback.LocalEventConsts;
import com.dralatec.traceback.LocalEventManager;
import com.dralatec.traceback.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * Handles banner views from AerServ.
 */
final class AerServBannerHandler extends AerServIntegrationBase {
    // Key and character table used to decode the stored strings.
    private static long decodeKey = 6585658992755845995L;
    private static char[] encodedChars = {};

    /**
     * Listeners are set up here and again in execute, both from the same descriptor.
     */
    AerServBannerHandler(AerServIntegration bridge) {
        super(bridge);

        // Hook into the AerServ class that represents banner views.
        IntegrationUtils.setupViewListeners(buildIntegrationInfo());

        // View displayed locally event handler.
        LocalEventManager.register(LocalEventConsts.EVENT_INTG_AD_DISPLAYED + decodeString('\u7854', 0, 1).intern()
                + decodeString('\0', 1, 13).intern(), new LocalEvent() {
            @Override
            public void onEvent(JSONObject json, Object... args) {
                // Retrieve the AerServBanner object for which the event was fired.
                WebView wv = (WebView) getParam(0, args);
                AerServBanner asbv = findBannerFromView(wv);

                // Create ad info object for analytics.
                JSONObject adInfo = buildAdInfo(asbv);

                // Without an advertiser ID and without redirect URLs, process the ad markup first.
                boolean hasAdvertiserId = json.has(LocalEventConsts.EVENT_KEY_ADVERTISER_ID);
                // Markup goes to the JavaScript function only when the event has none of
                // advertiser ID, destination URL or final URL; this handler posts nothing on that
                // path.
                if (!hasAdvertiserId && !json.has(LocalEventConsts.EVENT_KEY_DESTINATION_URL)
                        && !json.has(LocalEventConsts.EVENT_KEY_FINAL_URL)) {
                    callJsFunction(json, getAdMarkup(asbv), adInfo);
                    return;
                }
                // Otherwise, post the event data directly.
                postAdDisplayed(json, adInfo);
            }
        });

        // View clicked locally event handler.
        LocalEventManager.register(LocalEventConsts.EVENT_INTG_AD_CLICKED + decodeString('\u7854', 0, 1).intern()
                + decodeString('\0', 1, 13).intern(), new LocalEvent() {
            @Override
            public void onEvent(JSONObject json, Object... args) {
                // Copy the stored banner data, if any.
                String adHash = json.optString(LocalEventConsts.EVENT_KEY_AD_HASH);
                // Null when no earlier display with redirect URLs or an advertiser ID stored data
                // for this hash.
                JSONObject bannerData = jsonByKey.get(adHash);
                if (bannerData != null) {
                    // Copies the stored display fields into the click event, so the click carries
                    // data that only the display event had.
                    IntegrationUtils.copyJSONEntries(json, bannerData);
                }

                // Retrieve the AerServBanner object for which the event was fired.
                WebView wv = (WebView) getParam(0, args);
                // Null if no ancestor is a banner, in which case getPlacement yields a null
                // placement.
                AerServBanner asbv = findBannerFromView(wv);

                // Send DRALATEC event.
                LocalEventManager.post(LocalEventConsts.EVENT_AD_CLICKED,
                        buildAdEventData(json, Advertising.AdType.BANNER, getPlacement(asbv)));
            }
        });
    }

    @Override
    final void execute() {
        // Hook into the AerServ banner view class.
        IntegrationUtils.setupViewListeners(buildIntegrationInfo());
    }

    @Override
    final void handleResult(JSONObject event, JSONObject adInfo) {
        postAdDisplayed(event, adInfo);
    }

    @Override
    final void sendError(JSONObject event, JSONObject adInfo, String function, Throwable error) {
        // The error goes through the base class first, and the display is still posted so it is
        // not dropped.
        super.sendError(event, adInfo, function, error);
        postAdDisplayed(event, adInfo);
    }

    @Override
    final void onSuccess(JSONObject event, JSONObject adInfo) {
        postAdDisplayed(event, adInfo);
    }

    /**
     * Builds the descriptor passed to setupViewListeners, naming the banner class and the bridge's
     * listener ID. On a JSONException it logs and returns the object as filled so far.
     */
    private JSONObject buildIntegrationInfo() {
        JSONObject integration = new JSONObject();
        try {
            integration.put(decodeString('\ufca2', 14, 15).intern(), AerServBanner.class.getName());
            integration.put(decodeString('\0', 29, 14).intern(), decodeString('\0', 1, 13).intern());
            integration.put(decodeString('\0', 43, 16).intern(), true);
            integration.put(decodeString('\u0d83', 59, 10).intern(), getBridge().getViewListenerId());
            integration.put(decodeString('\0', 69, 27).intern(), true);
        } catch (JSONException e) {
            LogUtils.LogError(decodeString('\0', 96, 28).intern(), decodeString('\u3395', 124, 29).intern() + e
                    + decodeString('\udc9c', 153, 3).intern() + e.getLocalizedMessage());
        }
        return integration;
    }

    /**
     * A null banner gives an empty object, so callers read missing keys as null.
     */
    private JSONObject buildAdInfo(AerServBanner asbv) {
        JSONObject adInfo = new JSONObject();

        if (asbv != null) {
            try {
                // Store the currency data.
                final JSONObject currency = currencyToJson(asbv);
                adInfo.put(decodeString('\u5895', 156, 5).intern(), currency);

                // Get the ad bid price.
                if (currency != null) {
                    // Bid price is copied only when the currency object has that key.
                    if (currency.has(decodeString('\0', 161, 4).intern())) {
                        adInfo.put(LocalEventConsts.EVENT_KEY_BID_PRICE,
                                currency.optDouble(decodeString('\0', 161, 4).intern()));
                    }
                }
                // Store the placement.
                adInfo.put(decodeString('\0', 165, 5).intern(), getPlacement(asbv));
            } catch (JSONException e) {
                IntegrationUtils.sendErrorForIntegration(decodeString('\0', 96, 28).intern(),
                        decodeString('\0', 170, 25).intern(), decodeString('\u8d81', 195, 7).intern(), e);
            }
        }

        return adInfo;
    }

    private void postAdDisplayed(JSONObject json, JSONObject adInfo) {
        // Placement and currency are read before the try, so the post below still happens if
        // storing fails.
        String tag = adInfo.optString(decodeString('\0', 165, 5).intern(), null);
        JSONObject currency = adInfo.optJSONObject(decodeString('\u5895', 156, 5).intern());

        try {
            // Remove banner from persistance since it was displayed.
            jsonByKey.remove(json.optString(LocalEventConsts.EVENT_KEY_AD_HASH));

            // If we need to store the banner for the future, store it.
            boolean hasFinalOrDest = json.has(LocalEventConsts.EVENT_KEY_FINAL_URL)
                    || json.has(LocalEventConsts.EVENT_KEY_DESTINATION_URL);
            boolean hasAdvertiserId = json.has(LocalEventConsts.EVENT_KEY_ADVERTISER_ID);
            if (hasFinalOrDest || hasAdvertiserId) {
                JSONObject forStore = IntegrationUtils.copyJSONObject(json, true);
                // The hash is removed from the stored copy and used as its map key. For example,
                // {hash:"h1", finalUrl:"u"} is stored as "h1" → {finalUrl:"u"}.
                String adHash = (String) forStore.remove(LocalEventConsts.EVENT_KEY_AD_HASH);
                jsonByKey.put(adHash, forStore);
            }

            // Restore currency.
            json.put(decodeString('\u5895', 156, 5).intern(), currency);
        } catch (Exception e) {
            IntegrationUtils.sendErrorForIntegration(decodeString('\0', 96, 28).intern(),
                    decodeString('\u440f', 202, 21).intern(), decodeString('\u8d81', 195, 7).intern(), e);
        }

        // Runs whether or not the try block failed.
        LocalEventManager.post(LocalEventConsts.EVENT_AD_DISPLAYED,
                buildAdEventData(json, Advertising.AdType.BANNER, tag));
    }

    /**
     * Reads the banner's first field of type AerServConfig by reflection. Any failure, such as no
     * such field or a null config, is reported and null is returned.
     */
    private static String getPlacement(AerServBanner bv) {
        String placement = null;
        if (bv != null) {
            try {
                Class<?> klass = bv.getClass();
                Field configField = IntegrationUtils.getFirstFieldOfType(klass, AerServConfig.class);
                AerServConfig config = (AerServConfig) configField.get(bv);
                placement = config.getPlc();
            } catch (Exception e) {
                IntegrationUtils.sendErrorForIntegration(decodeString('\0', 96, 28).intern(),
                        decodeString('\u5c96', 223, 24).intern(), decodeString('\u8d81', 195, 7).intern(), e);
            }
        }
        return placement;
    }

    /**
     * Walks up the parent chain from the web view. It returns null when wv is null or no ancestor
     * is a banner.
     */
    private static AerServBanner findBannerFromView(WebView wv) {
        // Loop through all the parents until we find our banner.
        View v = wv;
        while (v != null) {
            if (v instanceof AerServBanner) {
                break;
            } else {
                v = (View) v.getParent();
            }
        }
        return ((v instanceof AerServBanner) ? ((AerServBanner) v) : null);
    }

    /**
     * Each output char is encodedChars[offset + i] XOR (i × decodeKey) XOR key, cut to 16 bits.
     * offset and length select the slice to decode.
     */
    private static String decodeString(char key, int offset, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encodedChars[offset + i] ^ i * decodeKey ^ key);
        }
        return new String(chars);
    }
}
