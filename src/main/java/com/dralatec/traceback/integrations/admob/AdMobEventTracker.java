/*
 * Base for integrations that observe ads shown in a WebView. The constructor builds a registration
 * record, passes it to IntegrationUtils.setupViewListeners, and registers two LocalEventManager
 * handlers, each named by an event constant, a decoded separator and the integration name. The
 * display handler clears the ad's pending hash, wraps the ad object's listener in a
 * ListenerDelegator, rebuilds the adDataByHash entry for that hash and posts EVENT_AD_DISPLAYED.
 * The click handler adds data read from the view and passes the entry that the display handler
 * stored for the same hash to reportAdClick. Subclasses supply the ad object, its listener, the
 * hash, the view field name and the ad type.
 */
package com.dralatec.traceback.integrations.admob;

import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;
import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.IntegrationUtils;
import com.dralatec.traceback.LocalEvent;
import com.dralatec.traceback.LocalEventConsts;
import com.dralatec.traceback.LocalEventManager;
import com.dralatec.traceback.LogUtils;

import java.lang.reflect.Field;
import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracks AdMob ad display and click events and wraps the ad's listener.
 */
abstract class AdMobEventTracker
        extends AbstractAdIntegration {

    /**
     * Used by decodeString, which combines each output char with this key, the char's index and a
     * per-call key char.
     */
    private static long cipherKey = 4553374265895644780L;
    private static char[] cipherData = {};
    /**
     * These counters are shared by all instances and static helpers, and almost every helper call
     * advances them, so their values depend on the order of calls across the class.
     */
    static int toggleCounter = 1;
    static int toggleState = 0;

    AdMobEventTracker(final String integrationName)
            throws UnsupportedEncodingException {
        super();

        JSONObject data = buildRegistrationData(integrationName);

        // The record carries the subclass's view field name, the integration name and
        // viewListenerSetting, so it is built before this call.
        IntegrationUtils.setupViewListeners(data);

        /**
         * Ad display is tracked by:
         *
         * 1. Registering for LocalEventConsts.EVENT_INTG_AD_DISPLAYED.
         * 2. Looking up the ad object and setting our own listener that wraps the existing one.
         */
        LocalEventManager.register(
                new StringBuilder().append(LocalEventConsts.EVENT_INTG_AD_DISPLAYED).
                        append(decodeString('\u48ee', 0, 1).intern()).
                        append(integrationName).toString(),
                new LocalEvent() {
                    // Runs for each display event posted under the name built above; parameter 0
                    // must be the ad's WebView.
                    @Override
                    public void onEvent(JSONObject eventData, Object... params)
                            throws UnsupportedEncodingException {

                        WebView webView = (WebView) getParam(0, params);

                        // pendingAdHashes is locked because it is shared state; this removes the
                        // event's ad hash from it.
                        synchronized (pendingAdHashes) {
                            pendingAdHashes.remove(eventData.optString(LocalEventConsts.EVENT_KEY_AD_HASH));
                        }

                        // Listener wrapping happens only when the subclass finds an ad object
                        // behind this WebView; the data merge and post below run either way.
                        Object ad = getAdObject(webView);
                        if(ad != null) {
                            // Works on a copy, so removing the timestamp and adding the click
                            // source leave eventData unchanged for the steps below.
                            JSONObject adData = IntegrationUtils.copyJSONObject(eventData);
                            adData.remove(LocalEventConsts.EVENT_KEY_TIMESTAMP);
                            try {
                                adData.put(LocalEventConsts.EVENT_KEY_CLICK_SOURCE,
                                        decodeString('\u9ab4', 168, 7).intern());
                            } catch (JSONException e) { /* won't happen */ }

                            addFieldFromView(adData, webView);

                            // If the ad already holds a delegator from an earlier display, its
                            // inner listener is unwrapped first, so repeated displays do not nest
                            // delegators.
                            AdListener listener = getAdListener2(ad);
                            if(listener instanceof AbstractAdIntegration.ListenerDelegator) {
                                listener = ((AbstractAdIntegration.ListenerDelegator) listener).getWrappedListener();
                            }

                            // The new delegator takes this display's data, the original listener,
                            // the ad unit id and the ad type, and then replaces the ad's listener.
                            ListenerDelegator callbackDelegator = new ListenerDelegator(webView, adData, listener,
                                    getAdUnitId(webView),
                                    getAdType());
                            setAdListener2(ad, callbackDelegator);
                        }

                        JSONObject advertiserData = getAdvertiserData(webView);
                        // Any entry stored for this hash is dropped first, so the entry is rebuilt
                        // from this display alone.
                        adDataByHash.remove(eventData.optString(LocalEventConsts.EVENT_KEY_AD_HASH));
                        // When the event itself carries a final URL, destination URL or advertiser
                        // id, a copy of the event merged with the advertiser data becomes the
                        // stored entry for the hash.
                        if (eventData.has(LocalEventConsts.EVENT_KEY_FINAL_URL) ||
                                eventData.has(LocalEventConsts.EVENT_KEY_DESTINATION_URL) ||
                                eventData.has(LocalEventConsts.EVENT_KEY_ADVERTISER_ID)) {
                            JSONObject preciousEventData = IntegrationUtils.copyJSONObject(eventData, true);
                            IntegrationUtils.copyJSONEntries(preciousEventData, advertiserData);
                            adDataByHash.put(eventData.optString(LocalEventConsts.EVENT_KEY_AD_HASH),
                                    preciousEventData);
                        } else {
                            // Otherwise, stored data that findStoredAdData matches to this
                            // advertiser data is merged with the event and the advertiser data and
                            // stored under the current hash; with no match, nothing is stored.
                            JSONObject preciousEventData = findStoredAdData(advertiserData);
                            if (preciousEventData != null) {
                                IntegrationUtils.copyJSONEntries(preciousEventData, eventData, true);
                                IntegrationUtils.copyJSONEntries(preciousEventData, advertiserData);
                                adDataByHash.put(eventData.optString(LocalEventConsts.EVENT_KEY_AD_HASH),
                                        preciousEventData);
                            }
                        }

                        // By this point we have the eventData and advertiserData for this ad.
                        // So we can finally create the complete ad displayed ad data:
                        JSONObject finalAdData = buildAdData(IntegrationUtils.copyJSONObject(eventData),
                                getAdType(), getAdUnitId(webView), advertiserData);

                        // Merge with any data already stored for this ad hash.
                        JSONObject adDataDiff = adDataByHash.get(eventData.optString(
                                LocalEventConsts.EVENT_KEY_AD_HASH));
                        // Data stored for this hash is merged into the posted data; when nothing
                        // is stored, the built data is posted unchanged.
                        if (adDataDiff != null) {
                            IntegrationUtils.copyJSONEntries(finalAdData, adDataDiff);
                        }

                        // Added again because finalAdData comes from a fresh copy of eventData,
                        // which never received the view field; only the listener's adData copy
                        // did.
                        addFieldFromView(finalAdData, webView);
                        LocalEventManager.post(LocalEventConsts.EVENT_AD_DISPLAYED, finalAdData);
                    }
                }
        );

        /**
         * Ad click is tracked by:
         *
         * 1. Registering for LocalEventConsts.EVENT_INTG_AD_CLICKED.
         * 2. Adding the ad field data and reporting the click.
         */
        LocalEventManager.register(
                new StringBuilder().append(LocalEventConsts.EVENT_INTG_AD_CLICKED).
                        append(decodeString('\u48ee', 0, 1).intern()).
                        append(integrationName).toString(),
                new LocalEvent() {
                    // Handles click events posted under the click name; parameter 0 must be the
                    // ad's WebView.
                    @Override
                    public void onEvent(JSONObject eventData, Object... params)
                            throws UnsupportedEncodingException {
                        WebView webView = (WebView) getParam(0, params);
                        // Both branches gather the same values from the view and differ only in
                        // the final flag passed to reportAdClick, which is chosen by the parity of
                        // the updated counter.
                        int i = toggleCounter + 97;
                        toggleState = i % 128;
                        boolean flag;
                        Advertising.AdType adType;
                        String adUnitId;
                        JSONObject advertiserData;
                        JSONObject storedAdData;
                        if(i % 2 != 0) {
                            // Unlike the display path, this adds the view field to eventData
                            // itself, so it reaches reportAdClick.
                            addFieldFromView(eventData, webView);
                            adType = getAdType();
                            adUnitId = getAdUnitId(webView);
                            advertiserData = getAdvertiserData(webView);
                            // Looks up the entry the display handler stored under the same ad
                            // hash, which ties the click to its display data.
                            storedAdData = adDataByHash.get(eventData.optString(
                                    LocalEventConsts.EVENT_KEY_AD_HASH));
                            flag = false;
                        } else {
                            addFieldFromView(eventData, webView);
                            adType = getAdType();
                            adUnitId = getAdUnitId(webView);
                            advertiserData = getAdvertiserData(webView);
                            storedAdData = adDataByHash.get(eventData.optString(
                                    LocalEventConsts.EVENT_KEY_AD_HASH));
                            flag = true;
                        }
                        reportAdClick(eventData, adType, adUnitId, advertiserData, storedAdData, flag);
                    }
                }
        );
    }

    /**
     * Subclass hooks: the view field name sent at registration, the hash later returned as the ad
     * unit id, the ad object behind a WebView, the log tag, listener access on that ad object, and
     * the ad type.
     */
    abstract String getViewFieldName();
    abstract String getAdHash(WebView webView);
    abstract Object getAdObject(WebView webView);
    abstract String getLogTag() throws UnsupportedEncodingException;
    abstract void setAdListener2(Object ad, AdListener listener);
    abstract AdListener getAdListener2(Object ad);

    abstract Advertising.AdType getAdType();

    /**
     * Builds the setupViewListeners record from five entries with decoded keys; a JSONException is
     * logged under getLogTag and the partly filled record is still returned.
     */
    private JSONObject buildRegistrationData(String integrationName)
            throws UnsupportedEncodingException {
        JSONObject data = new JSONObject();
        try {
            data.put(decodeString('\uda73', 1, 15).intern(), getViewFieldName());
            data.put(decodeString('\0', 16, 13).intern(), decodeString('\u8574', 29, 18).intern());
            data.put(decodeString('\0', 47, 14).intern(), integrationName);
            data.put(decodeString('\u6f6c', 61, 10).intern(), viewListenerSetting);
            data.put(decodeString('\u8cd6', 71, 16).intern(), true);
        } catch (JSONException e) {
            LogUtils.LogError(getLogTag(),
                    new StringBuilder().
                            append(decodeString('\0', 87, 29).intern()).
                            append(e).append(decodeString('\0', 116, 3).intern()).
                            append(e.getLocalizedMessage()).toString());
        }
        int i = toggleCounter + 43;
        toggleState = i % 128;
        if((i % 2 != 0 ? 22 : 79) != 79) {
            int k = 49 / 0;
        }
        return data;
    }

    /**
     * Searches the WebView by reflection, passing getFieldSearchScope() and 4 to getObjectField,
     * for a String field whose value fully matches the pattern in matchFieldValue, and stores that
     * value under a decoded key.
     */
    private void addFieldFromView(JSONObject adData, WebView webView)
            throws UnsupportedEncodingException {
        try {
            String fieldName = decodeString('\uf0d8', 119, 8).intern();
            IntegrationUtils.ObjectField field = IntegrationUtils.getObjectField(webView,
                    new IntegrationUtils.ObjectFieldChecker() {
                        @Override
                        public final boolean check(IntegrationUtils.ObjectField candidate) {
                            // The checker uses the captured group only as a filter; the stored
                            // value is the whole field string, not the group.
                            return candidate.getField().getType().equals(String.class)
                                    && candidate.getValue() != null
                                    && matchFieldValue((String) candidate.getValue()) != null;
                        }
                    },
                    new IntegrationUtils.FieldGetter() {
                        @Override
                        public final Field[] get(Object target) {
                            return IntegrationUtils.getFields(target, true);
                        }
                    },
                    getFieldSearchScope(), 4);
            String fieldValue = null;
            if(field == null) {
                int k = toggleState + 101;
                toggleCounter = k % 128;
                int m = k % 2;
            } else {
                int j = toggleState + 119;
                toggleCounter = j % 128;
                int l = j % 2;
                if(l == 0) {
                    fieldValue = (String) field.getValue();
                    int length = ((Object[]) null).length;
                } else {
                    fieldValue = (String) field.getValue();
                }
            }
            // org.json's put with a null value removes the key, so when no field matches, adData
            // ends up with no entry for fieldName.
            adData.put(fieldName, fieldValue);
        } catch (JSONException e) {
            // Only a JSONException from put is caught and logged; adData keeps whatever it held
            // before.
            LogUtils.LogError(getLogTag(), decodeString('\0', 127, 21).intern(), e);
        }
    }

    /**
     * Calls prepareView before asking the subclass for the hash. A null hash returns a fixed
     * decoded string, and any non-null hash is returned whether or not checkAdUnitId accepts it.
     */
    private String getAdUnitId(WebView webView) {
        prepareView(webView);
        String adUnitId = getAdHash(webView);
        byte byte0;
        if(adUnitId != null)
            byte0 = 1;
        else
            byte0 = 0;
        if(byte0 != 1)
            return decodeString('\0', 163, 5).intern();
        int i;
        if(checkAdUnitId(adUnitId))
            i = 1;
        else
            i = 0;
        if(i != 1) {
            return adUnitId;
        }
        int j = toggleState + 17;
        toggleCounter = j % 128;
        int k = j % 2;
        int l = toggleCounter + 85;
        toggleState = l % 128;
        int m = l % 2;
        return adUnitId;
    }

    /**
     * Compiles the decoded pattern on each call and needs a match of the whole value; it returns
     * capture group 1, or null when the value does not match.
     */
    private static String matchFieldValue(String value) {
        Matcher matcher = Pattern.compile(decodeString('\u5e04', 148, 15).intern()).matcher(value);
        if((matcher.matches() ? 14 : 16) != 14) {
            int i = toggleCounter + 65;
            toggleState = i % 128;
            int j = i % 2;
            return null;
        }
        int i = toggleCounter + 45;
        toggleState = i % 128;
        int j = i % 2;
        return matcher.group(1);
    }

    // Decodes an obfuscated string from cipherData using the given key char.
    private static String decodeString(char key, int offset, int length) {
        char chars[] = new char[length];
        int l = toggleState + 53;
        toggleCounter = l % 128;
        if(l % 2 == 0) {}
        int i1 = 0;
        // In the branch that steps by one, char i is cipherData[offset + i] XORed with i times
        // cipherKey and with key, truncated to 16 bits, so that branch reads cipherData from
        // offset through offset + length - 1.
        while((i1 < length ? 0 : 1) == 0) {
            int j1 = toggleCounter + 111;
            toggleState = j1 % 128;
            if((j1 % 2 != 0 ? 1 : 0) != 1) {
                chars[i1] = (char)(int)(cipherData[offset + i1] ^ i1 * cipherKey ^ key);
                i1++;
            } else {
                chars[i1] = (char)(int)((cipherData[offset >> i1] | i1 ^ cipherKey) + key);
                i1 += 72;
            }
        }

        return new String(chars);
    }
}
