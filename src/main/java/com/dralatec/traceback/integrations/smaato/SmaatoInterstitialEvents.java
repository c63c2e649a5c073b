package com.dralatec.traceback.integrations.smaato;

import com.smaato.soma.AdType;
import com.smaato.soma.BaseView;
import com.smaato.soma.internal.ReceivedBanner;
import com.smaato.soma.internal.views.CustomWebView;
import com.smaato.soma.interstitial.InterstitialActivity;
import com.smaato.soma.interstitial.InterstitialBannerView;
import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.IntegrationUtils;
import com.dralatec.traceback.LocalEvent;
import com.dralatec.traceback.LocalEventConsts;
import com.dralatec.traceback.LocalEventManager;
import com.dralatec.traceback.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class SmaatoInterstitialEvents extends AbstractIntegration {

    // state counters that drive the deliberate fault branches
    private static int flowCounter;
    private static int flowSeed = 1;
    private static char gridSize = '\u0006';
    private static char[] alphabet = {};

    private static JSONObject buildParams() {
        JSONObject params = new JSONObject();
        try {
            params.put(decodeString(14, (byte) 6, "").intern(), InterstitialActivity.class.getName());
            params.put(decodeString(14, (byte) 35, "").intern(), decodeString(18, (byte) 102, "").intern());
            params.put(decodeString(16, (byte) 27, "").intern(), true);
            flowSeed = (flowCounter + 105) % 128;
        } catch (JSONException e) {
            LogUtils.LogError(decodeString(33, (byte) 50, "").intern(), decodeString(27, (byte) 9, "").intern(), e);
        }
        int next = flowSeed + 99;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            // faults on purpose for an odd counter state
            ((SmaatoInterstitialEvents) null).superHashCode();
        }
        return params;
    }

    SmaatoInterstitialEvents() {

        super();

        final SmaatoInterstitialEvents events = this;

        JSONObject params = buildParams();

        IntegrationUtils.setupActivityListener(params);

        LocalEventManager.register(new StringBuilder()
                .append(LocalEventConsts.EVENT_INTG_AD_DISPLAYED)
                .append(decodeString(1, (byte) 67, "").intern())
                .append(decodeString(18, (byte) 102, "").intern()).toString(), new LocalEvent() {
            @Override
            public void onEvent(JSONObject obj, Object... args) {
                CustomWebView webView = (CustomWebView) getParam(0, args);
                events.onAdDisplayed(obj, webView);
            }
        });

        LocalEventManager.register(new StringBuilder()
                .append(LocalEventConsts.EVENT_INTG_AD_CLICKED)
                .append(decodeString(1, (byte) 67, "").intern())
                .append(decodeString(18, (byte) 102, "").intern()).toString(), new LocalEvent() {
            @Override
            public void onEvent(JSONObject obj, Object... args) {
                CustomWebView webView = (CustomWebView) getParam(0, args);

                boolean typeCheck = (getReceivedBanner(webView) != null &&
                        ((getReceivedBanner(webView).getAdType() != AdType.MEDIATION)));
                if (!typeCheck) {
                    return;
                }

                BaseView baseView = getBaseView(webView);
                if ((boolean)(baseView instanceof InterstitialBannerView)) {
                    JSONObject extra = buildBannerParams(getReceivedBanner(webView));
                    IntegrationUtils.copyJSONEntries(obj, extra);

                    sendEvent(LocalEventConsts.EVENT_CLICK_EXTRA, obj, Advertising.AdType.INTERSTITIAL, webView);
                }
            }
        });

        LocalEventManager.register(new StringBuilder()
                .append(LocalEventConsts.EVENT_INTG_AD_CLOSED)
                .append(decodeString(1, (byte) 67, "").intern())
                .append(decodeString(18, (byte) 102, "").intern()).toString(), new LocalEvent() {
            @Override
            public void onEvent(JSONObject obj, Object... args) {
                CustomWebView webView = (CustomWebView) getParam(0, args);

                boolean typeCheck = (getReceivedBanner(webView) != null &&
                        (getReceivedBanner(webView).getAdType() != AdType.MEDIATION));

                if (!typeCheck) {
                    return;
                }

                JSONObject extra = buildBannerParams(getReceivedBanner(webView));
                IntegrationUtils.copyJSONEntries(obj, extra);

                sendEvent(LocalEventConsts.EVENT_AD_CLOSED, obj, Advertising.AdType.INTERSTITIAL, webView);
            }
        });
    }

    final void onAdDisplayed(JSONObject obj, CustomWebView webView) {

        boolean typeCheck = false;
        if (getReceivedBanner(webView) != null) {
            if (getReceivedBanner(webView).getAdType() != AdType.MEDIATION) {
                typeCheck = true;
            } else {
                flowSeed = (flowCounter + 55) % 128;
            }
        }

        if (!typeCheck) {
            return;
        }

        if (!(getBaseView(webView) instanceof InterstitialBannerView)) {
            return;
        }

        ReceivedBanner banner = getReceivedBanner(webView);

        if (banner != null) {
            JSONObject richMediaJson = richMediaToJson(banner.getRichMediaData(), decodeString(5, (byte) 45, "").intern());
            IntegrationUtils.copyJSONEntries(obj, richMediaJson);
        }

        sendEvent(LocalEventConsts.EVENT_AD_DISPLAYED, obj, Advertising.AdType.INTERSTITIAL, webView);
        JSONObject extra = buildBannerParams(banner);
        if (extra != null) {
            flowCounter = (flowSeed + 17) % 128;

            IntegrationUtils.copyJSONEntries(obj, extra);
            sendEvent(LocalEventConsts.EVENT_IMP_EXTRA, obj, Advertising.AdType.INTERSTITIAL, webView);
        }

        addExtras(obj, webView, getBaseView(webView));
    }

    // decodes an obfuscated string, two characters at a time over a grid
    private static String decodeString(
            int n, byte am, String key
    ) {
        int next = flowSeed + 89;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            // faults on purpose for an odd counter state
            int fault = 52 / 0;
        }
        char[] value = null;
        if (key != null) {
            value = key.toCharArray();
            flowSeed = (flowCounter + 19) % 128;
        }

        char[] table = alphabet;
        char size = gridSize;
        char[] result = new char[n];

        if (n % 2 != 0) {
            n--;
            result[n] = (char) (value[n] - am);
        }

        if (n > 1) {
            for (int k = 0; k < n; k += 2) {
                final int lI = k;
                final int hI = k + 1;
                char L = value[lI];
                char H = value[hI];

                if (L == H) {
                    result[lI] = (char) (L - am);
                    result[hI] = (char) (H - am);
                } else {
                    final int lB = IndexMath.divide(L, size);
                    final int lA = IndexMath.remainder(L, size);
                    final int hB = IndexMath.divide(H, size);
                    final int hA = IndexMath.remainder(H, size);
                    if (lA == hA) {
                        int lP = IndexMath.previousIndex(lB, size);
                        int hP = IndexMath.previousIndex(hB, size);

                        int lS = IndexMath.scaleAdd(lP, lA, size);
                        int hS = IndexMath.scaleAdd(hP, hA, size);

                        result[lI] = table[lS];
                        result[hI] = table[hS];
                    } else if (lB != hB) {
                        int lS = IndexMath.scaleAdd(lB, hA, size);
                        int hS = IndexMath.scaleAdd(hB, lA, size);

                        result[lI] = table[lS];
                        result[hI] = table[hS];
                    } else {
                        int lP = IndexMath.previousIndex(lA, size);
                        int hP = IndexMath.previousIndex(hA, size);

                        int lS = IndexMath.scaleAdd(lB, lP, size);
                        int hS = IndexMath.scaleAdd(hB, hP, size);

                        result[lI] = table[lS];
                        result[hI] = table[hS];
                        flowCounter = (flowSeed + 117) % 128;
                    }
                }
            }
        }

        return new String(result);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
