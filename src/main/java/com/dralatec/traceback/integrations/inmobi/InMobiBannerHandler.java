package com.dralatec.traceback.integrations.inmobi;

import android.view.View;
import android.webkit.WebView;

import com.inmobi.ads.AdUnit;
import com.inmobi.ads.InMobiBanner;
import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.IntegrationUtils;
import com.dralatec.traceback.LocalEvent;
import com.dralatec.traceback.LocalEventConsts;
import com.dralatec.traceback.LocalEventManager;
import com.dralatec.traceback.LogUtils;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class InMobiBannerHandler extends AdEventBase {

    private Map<WebView, JSONObject> eventsByView = new WeakHashMap<WebView, JSONObject>();

    InMobiBannerHandler(final InMobiListener integration) {
        super(integration);

        IntegrationUtils.setupViewListeners(buildBannerInfo());

        final InMobiBannerHandler self = this;

        LocalEvent displayHandler = new LocalEvent() {
            @Override
            public void onEvent(JSONObject eventData, Object... extras) {
                WebView webView = (WebView) getParam(0, extras);
                self.eventsByView.put(webView, IntegrationUtils.copyJSONObject(eventData, true));
                AdUnit adUnit = findAdUnitForView(webView);
                LocalEventManager.post(LocalEventConsts.EVENT_AD_DISPLAYED,
                        buildEventData(eventData, Advertising.AdType.BANNER, getAdUnitId(adUnit)));
            }
        };
        LocalEventManager.register(
                    new StringBuilder().append(LocalEventConsts
                            .EVENT_INTG_AD_DISPLAYED).append(decodeString4(1, 0, '\u0000').intern())
                            .append(decodeString4(12, 1, '\u0000').intern()).toString()
                , displayHandler);

        LocalEvent clickHandler = new LocalEvent() {
            @Override
            public void onEvent(JSONObject eventData, Object... extras) {
                WebView webView = (WebView) getParam(0, extras);
                JSONObject adMetadata = self.eventsByView.get(webView);
                if (eventData.opt(LocalEventConsts.EVENT_KEY_CLICK_SOURCE).equals(decodeString4(6, 134, '\u0000').intern())) {
                    String adUnitId = getAdUnitId(findAdUnit(webView));
                    reportAd(eventData.optString(LocalEventConsts.EVENT_KEY_AD_HASH),
                            Advertising.AdType.BANNER, adUnitId, adMetadata, true);
                    LocalEventManager.post(LocalEventConsts.EVENT_AD_EXPANDED,
                            buildEventData(eventData, Advertising.AdType.BANNER, adUnitId));
                } else {
                    AdUnit adUnit = findAdUnitForView(webView);
                    if (adMetadata != null) {
                        IntegrationUtils.copyJSONEntries(eventData, adMetadata);
                    }
                    LocalEventManager.post(LocalEventConsts.EVENT_AD_CLICKED,
                            buildEventData(eventData, Advertising.AdType.BANNER, getAdUnitId(adUnit)));
                }
            }
        };
        LocalEventManager.register(
                new StringBuilder().append(LocalEventConsts
                        .EVENT_INTG_AD_CLICKED).append(decodeString4(1, 0, '\u0000').intern())
                        .append(decodeString4(12, 1, '\u0000').intern()).toString()
                , clickHandler);
    }

    @Override
    void setupListeners() {
        IntegrationUtils.setupViewListeners(buildBannerInfo());
    }

    private JSONObject buildBannerInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put(decodeString4(15, 13, '\u0000').intern(), InMobiBanner.class.getName());
            info.put(decodeString4(13, 28, '\u42bd').intern(), decodeString4(10, 41, '\u0000').intern());
            info.put(decodeString4(14, 51, '\u1dac').intern(), decodeString4(12, 1, '\u0000').intern());
            info.put(decodeString4(10, 65, '\u3455').intern(), getIntegration().getValue());
        } catch (JSONException e) {
            LogUtils.LogError(decodeString4(27, 75, '\u0000').intern(), new StringBuilder().append(decodeString4(29, 102, '\u0000').intern()).append(e).append(decodeString4(3, 131, '\u2a5f').intern()).append(e.getLocalizedMessage()).toString());
        }
        return info;
    }

    private static AdUnit findAdUnitForView(WebView webView) {
        AdUnit adUnit = null;

        View view = webView;
        try {
            // walk up the view hierarchy to the enclosing banner
            while (view != null && !(view instanceof InMobiBanner)) {
                view = (View) view.getParent();
            }
            InMobiBanner banner = (InMobiBanner) view;
            Field adUnitField = IntegrationUtils.getFirstFieldOfType(InMobiBanner.class, AdUnit.class, false);
            adUnit = (AdUnit) adUnitField.get(banner);
        } catch (Exception e) {
            IntegrationUtils.sendErrorForIntegration(
                    decodeString4(27, 75, '\u0000').intern(),
                    decodeString4(20, 140, '\u5da5').intern(),
                    decodeString4(6, 160, '\u0000').intern(), e);
        }
        return adUnit;
    }

    private static char[] keyChars2 = {    };

    private static long keyMultiplier2 = 2686125923184397462L;

    private static String decodeString4(final int _len, final int _offset, final char _key) {
        char[] chars = new char[_len];
        for (int i = 0; i < _len; i++) {
            chars[i] = (char) (keyChars2[_offset + i] ^ (i * keyMultiplier2) ^ _key);
        }

        return new String(chars);
    }
}
