/*
 * Hooks interstitial ad lifecycle events from the ad SDK and republishes them as the library's
 * generic displayed, clicked, closed and collapsed events. The constructor sets up an activity
 * listener with a parameter set, then registers three handlers on event names built from constant
 * prefixes plus decoded suffixes. The displayed handler fills the extraParams field, which the
 * clicked and closed handlers later merge into their events, so the extras follow the most recent
 * non-inline displayed event. String constants are rebuilt at run time from a byte table by
 * decodeString.
 */
package com.dralatec.traceback.integrations.millennialmedia;

import android.webkit.WebView;

import com.millennialmedia.internal.MMActivity;
import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.IntegrationUtils;
import com.dralatec.traceback.LocalEvent;
import com.dralatec.traceback.LocalEventConsts;
import com.dralatec.traceback.LocalEventManager;
import com.dralatec.traceback.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class MillennialMediaIntegration2 extends MillennialMediaIntegration {
    private static int baseOffset = 48;
    private static int counter = 1;
    /**
     * Table read by decodeString; several call sites also pass single entries of it as decode
     * arguments.
     */
    private static final byte[] encodedData = {120, 62, 81, 92, -28, -3, 0, 7, -9, 0, 5, 8, -11, 35, -37, -6, 15, -13, -1, -1, 11, -11, 11, 8, -11, -3, 35, -34, -17, 11, -13, 13, -11, -5, 43, -19, -12, 8, 2, 14, 14, -14, 3, 12, -19, 4, -18, 52, -41, 3, 4, -9, -6, -5, -6, 15, -2, -11, 17, -19, 11, -6, 1, 35, -26, -20, 2, 14, 14, -14, 3, 12, -19, 4, -18, 47, -25, -18, 11, 4, 0, 2, 1, 11, 33, -45, -28, -3, 0, 7, -9, 0, 5, 8, -11, 35, -37, -6, 15, -13, -1, -1, 11, -11, 11, 8, -11, 32, -29, -10, -1, 15, -9, 9, -13, -9, 31, -27, 38, -37, 4, 5, 2, -17, -45, 0, 3, -3, 82, -67, -15, 13, 4, -19, 11, -5, 7, 71, -83, 14, -15, -1, 5, 80, -80, 15, -17, 17, -12, -6, 57, 26};
    private static int position;
    /**
     * Extras left after the bid price is removed in the latest non-inline displayed event; null
     * when none remained.
     */
    private JSONObject extraParams;

    MillennialMediaIntegration2(String applicationId) {
        IntegrationUtils.setupActivityListener(buildExtraParams(applicationId));
        final MillennialMediaIntegration2 self = this;

        // Each of the three registrations appends the same two decoded suffixes to its prefix
        // constant, so each handler listens only for that suffixed variant of the event.
        LocalEventManager.register(LocalEventConsts.EVENT_INTG_AD_DISPLAYED + decodeString((byte) (encodedData[13] + 1), (byte) encodedData[6], (byte) (encodedData[6] | 58)) + decodeString((byte) encodedData[16], (byte) -encodedData[35], (byte) encodedData[0]), new LocalEvent() {
            @Override
            public void onEvent(JSONObject eventData, Object... args) {
                WebView webView = (WebView) getParam(0, args);
                if (isInlineWebView(webView)) {
                    return;
                }

                // Cleared first so extras from an earlier ad never carry into this ad's click or
                // close when the new one has none.
                self.extraParams = null;
                JSONObject extra = self.addBidPrice(webView);
                try {
                    // Moves the bid price onto the event; when absent, optString yields null, and
                    // org.json's put with a null value removes the key rather than storing it.
                    eventData.put(LocalEventConsts.EVENT_KEY_BID_PRICE, extra.optString(LocalEventConsts.EVENT_KEY_BID_PRICE, null));
                    extra.remove(LocalEventConsts.EVENT_KEY_BID_PRICE);
                } catch (JSONException e) {
                }

                if (extra.length() > 0) {
                    self.extraParams = extra;
                }

                LocalEventManager.post(LocalEventConsts.EVENT_AD_DISPLAYED, self.populateAdParams(eventData, Advertising.AdType.INTERSTITIAL, webView));
                if (self.extraParams != null) {
                    // Extras are merged into a copy, leaving eventData itself without them, and go
                    // out as a separate extra-impression event.
                    JSONObject extendedParams = IntegrationUtils.copyJSONObject(eventData, true);
                    IntegrationUtils.copyJSONEntries(extendedParams, self.extraParams);
                    LocalEventManager.post(LocalEventConsts.EVENT_IMP_EXTRA, self.populateAdParams(extendedParams, Advertising.AdType.INTERSTITIAL, webView));
                }
            }
        });
        LocalEventManager.register(LocalEventConsts.EVENT_INTG_AD_CLICKED + decodeString((byte) (encodedData[13] + 1), (byte) encodedData[6], (byte) (encodedData[6] | 58)) + decodeString((byte) encodedData[16], (byte) -encodedData[35], (byte) encodedData[0]), new LocalEvent() {
            @Override
            public void onEvent(JSONObject eventData, Object... args) {
                WebView webView = (WebView) getParam(0, args);
                if (isInlineWebView(webView)) {
                    return;
                }

                // Attaches extras stored by the last displayed event; if no displayed event came
                // first, the click is posted without them.
                if (self.extraParams != null) {
                    IntegrationUtils.copyJSONEntries(eventData, self.extraParams);
                }

                LocalEventManager.post(LocalEventConsts.EVENT_AD_CLICKED, self.populateAdParams(eventData, Advertising.AdType.INTERSTITIAL, webView));
            }
        });
        LocalEventManager.register(LocalEventConsts.EVENT_INTG_AD_CLOSED + decodeString((byte) (encodedData[13] + 1), (byte) encodedData[6], (byte) (encodedData[6] | 58)) + decodeString((byte) encodedData[16], (byte) -encodedData[35], (byte) encodedData[0]), new LocalEvent() {
            @Override
            public void onEvent(JSONObject eventData, Object... args) {
                WebView webView = (WebView) getParam(0, args);
                if (isInlineWebView(webView)) {
                    // An inline view closing is reported as a banner collapse instead of an
                    // interstitial close.
                    LocalEventManager.post(LocalEventConsts.EVENT_AD_COLLAPSED, self.populateAdParams(eventData, Advertising.AdType.BANNER, webView));
                    return;
                }

                if (self.extraParams != null) {
                    IntegrationUtils.copyJSONEntries(eventData, self.extraParams);
                }
                LocalEventManager.post(LocalEventConsts.EVENT_AD_CLOSED, self.populateAdParams(eventData, Advertising.AdType.INTERSTITIAL, webView));
            }
        });
    }

    /**
     * Builds the activity listener's parameters: the ad activity's class name, a decoded value,
     * the application id and two true flags, each under a decoded key. On JSONException the error
     * is logged and the partly filled object is still returned.
     */
    private static JSONObject buildExtraParams(String applicationId) {
        JSONObject extraParams = new JSONObject();
        try {
            extraParams.put(decodeString((byte) 23, (byte) (encodedData[118] + 1), (short) 99), MMActivity.class.getName());
            extraParams.put(decodeString((byte) 23, (byte) encodedData[75], (byte) encodedData[137]), decodeString((byte) encodedData[16], (byte) -encodedData[35], (byte) encodedData[0]));
            extraParams.put(decodeString((byte) -encodedData[117], (byte) baseOffset, (byte) encodedData[113]), applicationId);
            extraParams.put(decodeString((byte) 21, (byte) (baseOffset | 11), (short) 86), true);
            extraParams.put(decodeString((byte) 23, (byte) (baseOffset | 11), (byte) ((baseOffset | 11) - 1)), true);
        } catch (JSONException e) {
            LogUtils.LogError(decodeString((byte) encodedData[6], (byte) -encodedData[76], (byte) -encodedData[85]), decodeString((byte) encodedData[11], (byte) encodedData[20], (byte) encodedData[6]) + e, e);
        }

        return  extraParams;
    }

    /**
     * Produces 37 - len characters: the first is shift + 58, and each later one is the previous
     * value minus the next table entry, read from index 124 - offset onward. For example len 23
     * and offset 99 give 14 characters using entries 25 through 37. len must be at most 36, or the
     * first write falls outside res.
     */
    private static String decodeString(byte len, short shift, short offset) {
        int seed = shift + 58;
        final byte[] data = encodedData;
        final int finalLen = 37 - len;

        final byte[] res = new byte[finalLen];
        int i = -1;
        final int last = finalLen - 1;
        int pos = 123 - offset;

        // Each output byte is the previous one minus the next table entry.
        while (true) {
            res[++i] = (byte) seed;
            if (i == last) {
                break;
            }
            byte b = data[++pos];
            // position and counter change on every step but never feed into the output.
            position = (counter + 27) % 128;
            seed -= b;
            counter = (position + 123) % 128;
        }
        // The hibyte constructor turns each byte into the char with that low byte and a zero high
        // byte, so no charset is involved; intern returns the pooled instance.
        String s = new String(res, 0);

        return s.intern();
    }
}
