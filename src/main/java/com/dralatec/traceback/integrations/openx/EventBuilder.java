/*
 * Builds JSON event objects for the OpenX integration and reaches into ad SDK objects by
 * reflection to find views, managers, creatives and listener lists. Event keys and several values
 * come from decode, which reads slices of one shared character table. The static lookups never
 * throw on a missing field: they report the failure through
 * IntegrationUtils.sendErrorForIntegration and return null, so every caller must null-check.
 * Subclasses supply initialize and can extend the no-op EventListener.
 */
package com.dralatec.traceback.integrations.openx;

import android.text.TextUtils;

import com.elrilor.view.plugplay.errors.AdException;
import com.elrilor.view.plugplay.interstitial.InterstitialManager;
import com.elrilor.view.plugplay.interstitial.InterstitialManagerDelegate;
import com.elrilor.view.plugplay.listeners.AdEventsListener;
import com.elrilor.view.plugplay.models.AbstractCreative;
import com.elrilor.view.plugplay.models.AdDetails;
import com.elrilor.view.plugplay.models.CreativeModel;
import com.elrilor.view.plugplay.video.VideoCreativeModel;
import com.elrilor.view.plugplay.views.AdView;
import com.elrilor.view.plugplay.views.AdViewManager;
import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.FieldDefinition;
import com.dralatec.traceback.IntegrationUtils;
import com.dralatec.traceback.LocalEventConsts;
import com.dralatec.traceback.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

abstract class EventBuilder {

    /**
     * Set once in the constructor and read for its JS code in buildEvent and its SDK version in
     * fillEventDetails.
     */
    private OpenXIntegration integration;

    EventBuilder(OpenXIntegration openXIntegration) {
        this.integration = openXIntegration;
    }

    /**
     * Creates a fresh object with five entries: both data strings, the event type, a true flag and
     * the integration's JS code. A JSONException is logged and the partly filled object is still
     * returned.
     */
    final JSONObject buildEvent(String impData, String clkData, String eventType) {
        JSONObject ob = new JSONObject();
        try {
            ob.put(decode(0, 15, (char) 0x0).intern(), impData);
            ob.put(decode(15, 13, (char) 0x0).intern(), clkData);
            ob.put(decode(28, 14, (char) 0x8598).intern(), eventType);
            ob.put(decode(42, 16, (char) 0x0).intern(), true);
            ob.put(decode(58, 10, (char) 0x0).intern(), integration.getJsCode());
        } catch (JSONException e) {
            LogUtils.LogError(decode(68, 22, (char) 0x1e9a).intern(), decode(90, 29, (char) 0x0).intern() + e + decode(119, 3, (char) 0x9aef).intern() + e.getLocalizedMessage());
        }

        return ob;
    }

    /**
     * Writes into the caller's object and returns that same instance. With org.json, putting a
     * null value removes any existing mapping, so a null adType or creativeType leaves its key
     * absent rather than storing JSON null.
     */
    final JSONObject fillEventDetails(JSONObject object, Advertising.AdType adType, String impData, String clkData, Advertising.CreativeType creativeType) {

        try {
            object.put(decode(122, 0x8, (char) 0x433d).intern(), impData);
            object.put(decode(130, 0x8, (char) 0x7fa0).intern(), clkData);
            object.put(LocalEventConsts.EVENT_KEY_AD_TYPE, adType != null ? adType.getValue() : null);
            object.put(LocalEventConsts.EVENT_KEY_CREATIVE_TYPE, creativeType != null ? creativeType.getValue() : null);
            object.put(LocalEventConsts.EVENT_KEY_INTEGRATION, decode(138, 5, (char) 0x0).intern());
            object.put(LocalEventConsts.EVENT_KEY_IV, decode(143, 5, (char) 0xfcc4).intern());
            object.put(LocalEventConsts.EVENT_KEY_SIV, integration.getSdkVersion());
        } catch (JSONException e) {
            LogUtils.LogError(decode(68, 22, (char) 0x1e9a).intern(), decode(148, 27, (char) 0xa859).intern() + e.getLocalizedMessage());
        }
        return object;
    }

    /**
     * Subclass hook; callers must handle UnsupportedEncodingException.
     */
    abstract void initialize() throws UnsupportedEncodingException;

    /**
     * Empty bodies for the listener callbacks, so a subclass overrides only the events it tracks.
     */
    class EventListener implements AdEventsListener {

        /**
         * Holds the enclosing builder so overriding subclasses can reach it without a qualified
         * this.
         */
        private EventBuilder owner = EventBuilder.this;

        @Override
        public void adClickThroughDidClose(AdView adView) {

        }

        @Override
        public void adDidCollapse(AdView adView) {

        }

        @Override
        public void adDidComplete(AdView adView) {

        }

        @Override
        public void adDidDisplay(AdView adView) {

        }

        @Override
        public void adDidExpand(AdView adView) {

        }

        @Override
        public void adDidFailToLoad(AdView adView, AdException e) {

        }

        @Override
        public void adDidLoad(AdView adView, AdDetails adDetails) {

        }

        @Override
        public void adInterstitialDidClose(AdView adView) {

        }

        @Override
        public void adWasClicked(AdView adView) {

        }
    }

    /**
     * Finds the AdView field whose type is AdViewManager and reads it from adView; any exception,
     * including a null adView, is reported and yields null.
     */
    static AdViewManager getAdViewManager(AdView adView) {
        AdViewManager manager = null;
        try {
            manager = (AdViewManager) IntegrationUtils.getField(AdView.class, IntegrationUtils.createFieldDefBuilder().setTypeToFind(AdViewManager.class).build()).get(adView);
        } catch (Exception e) {
            IntegrationUtils.sendErrorForIntegration(decode(68, 22, (char) 0x1e9a).intern(), decode(175, 27, (char) 0x0).intern(), decode(138, 5, (char) 0x0).intern(), e);
        }
        return manager;
    }

    /**
     * A null creative or model yields null. For a video model the VAST click-through wins; a
     * non-video model, or a video whose VAST URL is empty, falls to model.clickUrl.
     */
    static String getClickthroughUrl(AbstractCreative creative) {
        String url = null;
        if(creative != null) {
            CreativeModel model = creative.model;
            if(model != null) {
                if(model instanceof VideoCreativeModel) {
                    url = ((VideoCreativeModel) model).vastClickthroughUrl;
                }
                // fall back to the plain click URL when the video has no click-through
                if(TextUtils.isEmpty(url)) {
                    url = model.clickUrl;
                }

                return url;
            }
        }

        return null;
    }

    /**
     * A null URL removes the destination key, leaving an empty object; a JSONException is
     * swallowed, so the result is never null.
     */
    static JSONObject buildClickJson(AbstractCreative abstractCreative) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(LocalEventConsts.EVENT_KEY_DESTINATION_URL, getClickthroughUrl(abstractCreative));
        } catch (JSONException ignored) {

        }

        return obj;
    }

    /**
     * Searches the runtime class of adView and its superclasses with exact-type matching off. Only
     * IllegalAccessException is reported; other runtime exceptions propagate to the caller.
     */
    static AbstractCreative getCreative(Object adView) {
        try {
            if(adView != null) {
                FieldDefinition def = IntegrationUtils.createFieldDefBuilder().setTypeToFind(AbstractCreative.class).searchForExactType(false).searchInSuperclass(true).build();
                return (AbstractCreative) IntegrationUtils.getField(adView.getClass(), def).get(adView);
            }
        } catch (IllegalAccessException e) {
            IntegrationUtils.sendErrorForIntegration(decode(68, 22, (char) 0x1e9a).intern(), decode(202, 30, (char) 0x0).intern(), decode(138, 5, (char) 0x0).intern(), e);
        }
        return null;
    }

    /**
     * Follows the InterstitialManager singleton to its delegate and reads the delegate's AdView
     * field; a missing manager or delegate gives null without reporting.
     */
    static AdView findInterstitialAdView() {
        try {
            InterstitialManager instance = InterstitialManager.getInstance();
            if(instance != null) {
                if(instance.delegate != null) {
                    InterstitialManagerDelegate delegate = instance.delegate;
                    return (AdView) IntegrationUtils.getField(delegate.getClass(), IntegrationUtils.createFieldDefBuilder().setTypeToFind(AdView.class).build()).get(delegate);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            IntegrationUtils.sendErrorForIntegration(decode(68, 22, (char) 0x1e9a).intern(), decode(232, 20, (char) 0x0).intern(), decode(138, 5, (char) 0x0).intern(), e);
        }
        return null;
    }

    /**
     * Returns the list referenced by AdView's field, not a copy, so changes made through it are
     * visible to the view. The cast is unchecked, so element types are not verified here.
     */
    static ArrayList<AdEventsListener> getListeners(AdView adView) {
        try {
            return (ArrayList<AdEventsListener>) IntegrationUtils.getField(AdView.class, IntegrationUtils.createFieldDefBuilder().setTypeToFind(ArrayList.class).build()).get(adView);
        } catch (Exception e) {
            IntegrationUtils.sendErrorForIntegration(decode(68, 22, (char) 0x1e9a).intern(), decode(252, 29, (char) 0xc388).intern(), decode(138, 5, (char) 0x0).intern(), e);
        }
        return null;
    }

    /**
     * Character index of the result is encodedChars[offset+index] XOR index*xorKey XOR key; the
     * long product is cut to its low 16 bits by the char cast. Offset plus length must stay within
     * encodedChars.
     */
    private static String decode(int offset, int length, char key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (encodedChars[offset + index] ^ index * xorKey ^ key);
        }
        return new String(chars);
    }

    /**
     * After the char cast in decode, only the low 16 bits of this key affect any output character.
     */
    private static long xorKey = 7658032539177390170L;

    /**
     * Shared by every decode call; each caller selects its slice by offset and length.
     */
    private static char[] encodedChars = {};
}
