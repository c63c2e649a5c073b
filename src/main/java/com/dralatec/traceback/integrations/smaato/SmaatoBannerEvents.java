/*
 * Hooks Smaato banner, toaster and full-screen ads into the local event bus. The constructor hands
 * a parameter object from buildParams to IntegrationUtils.setupViewListeners, then registers
 * handlers for the integration's ad-displayed and ad-clicked events. Each handler drops events
 * whose received banner is missing or is a mediation ad, or whose base view is not one of the
 * three banner kinds. It then merges banner details into the event's JSON object and re-sends it
 * as a generic event. For full-screen banners the display handler also installs a
 * BannerLeaveListener, so a later leave-activity callback becomes a click event.
 */
package com.dralatec.traceback.integrations.smaato;

import com.smaato.soma.AdType;
import com.smaato.soma.AlertBannerStateListener;
import com.smaato.soma.BannerView;
import com.smaato.soma.BaseView;
import com.smaato.soma.FullScreenBanner;
import com.smaato.soma.internal.ReceivedBanner;
import com.smaato.soma.internal.views.CustomWebView;
import com.smaato.soma.toaster.ToasterLayout;
import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.IntegrationUtils;
import com.dralatec.traceback.LocalEvent;
import com.dralatec.traceback.LocalEventConsts;
import com.dralatec.traceback.LocalEventManager;
import com.dralatec.traceback.LogUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

final class SmaatoBannerEvents extends AbstractIntegration {

    // state counters that drive the deliberate fault branches
    private static int flowCounter;
    private static int flowSeed;
    private static long cipherKey;
    private static char[] cipherData;
    /**
     * Package of the SDK's BaseView class, resolved once at class load and reported by
     * buildParams.
     */
    private static final String SDK_PACKAGE_NAME = com.smaato.soma.BaseView.class.getPackage().getName();

    static {
        flowSeed = 1;
        cipherKey = 6823804061848756117L;
        cipherData = new char[]{};

        flowSeed = (flowCounter + 9) % 128;
    }

    /**
     * Builds the settings handed to IntegrationUtils.setupViewListeners: the BaseView class name,
     * the SDK package name, the same suffix that names the registered events, and a true flag,
     * each under a key from decodeString. A JSONException is only logged, so the caller may get a
     * partly filled object.
     */
    private static JSONObject buildParams() {
        JSONObject params = new JSONObject();
        try {
            params.put(decodeString(13, 15, '\0').intern(), BaseView.class.getName());
            params.put(decodeString(28, 13, '\0').intern(), SDK_PACKAGE_NAME);
            params.put(decodeString(41, 14, '\u152b').intern(), decodeString(1, 12, '\u309b').intern());
            params.put(decodeString(55, 16, '\uad03').intern(), true);
        } catch (JSONException e) {
            LogUtils.LogError(decodeString(71, 27, '\0').intern(), decodeString(98, 27, '\u98b4').intern(), e);
        }
        int next = flowCounter + 49;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            // faults on purpose for an even counter state
            int length = ((Object[]) null).length;
        }
        return params;
    }

    /**
     * Reads the FullScreenBanner held by a full-screen view through reflection, taking the first
     * field of that type on the view's class. Any failure, including a missing field, is reported
     * through IntegrationUtils.sendErrorForIntegration and yields null, which the display handler
     * checks before use.
     */
    private static FullScreenBanner getFullScreenBanner(FullScreenBanner.FullScreenView fullScreenView) {
        flowSeed = (flowCounter + 63) % 128;
        FullScreenBanner banner;
        try {
            Field f = IntegrationUtils.getFirstFieldOfType(fullScreenView.getClass(), FullScreenBanner.class);
            banner = (FullScreenBanner) f.get(fullScreenView);
        } catch (Exception e) {
            IntegrationUtils.sendErrorForIntegration(
                    decodeString(71, 27, '\0').intern(),
                    decodeString(130, 51, '\0').intern(),
                    decodeString(181, 6, '\0').intern(), e);
            return null;
        }

        flowCounter = (flowSeed + 57) % 128;
        return banner;
    }

    SmaatoBannerEvents() {

        super();

        // Kept because inside the anonymous handlers this names the handler, while
        // BannerLeaveListener needs the enclosing SmaatoBannerEvents for its qualified super call.
        final SmaatoBannerEvents events = this;

        IntegrationUtils.setupViewListeners(buildParams());

        // The event name is the integration event constant, a one-character separator and a
        // suffix, both from decodeString; the click handler below builds its name the same way.
        LocalEventManager.register(new StringBuilder()
                .append(LocalEventConsts.EVENT_INTG_AD_DISPLAYED)
                .append(decodeString(0, 1, '\ue0b9').intern())
                .append(decodeString(1, 12, '\u309b').intern()).toString(), new LocalEvent() {
            @Override
            public void onEvent(JSONObject obj, Object... args) {
                boolean typeCheck;
                CustomWebView webView = (CustomWebView) getParam(0, args);

                // Events with no received banner or with a mediation ad are skipped; the &&
                // short-circuit keeps getAdType off a null banner.
                typeCheck = (getReceivedBanner(webView) != null &&
                        (getReceivedBanner(webView).getAdType() != AdType.MEDIATION));

                if (!typeCheck) {
                    return;
                }

                BaseView baseView = getBaseView(webView);

                // Only BannerView, ToasterLayout and FullScreenBanner.FullScreenView hosts pass;
                // the second test runs only when the first fails.
                typeCheck = (baseView instanceof BannerView);

                if (!typeCheck) {
                    flowCounter = (flowSeed + 81) % 128;
                    typeCheck = (baseView instanceof ToasterLayout)
                            || (baseView instanceof FullScreenBanner.FullScreenView);
                }

                if (!typeCheck) {
                    return;
                }

                ReceivedBanner banner = getReceivedBanner(webView);

                // Banner parameters and rich media data, the latter under a key from decodeString,
                // are copied into the event object so the outgoing display event carries them.
                if (banner != null) {
                    flowSeed = (flowCounter + 123) % 128;
                    JSONObject extra = buildBannerParams(banner);
                    IntegrationUtils.copyJSONEntries(obj, extra);

                    extra = richMediaToJson(banner.getRichMediaData(), decodeString(125, 5, '\u6eb7').intern());
                    IntegrationUtils.copyJSONEntries(obj, extra);
                }

                if (webView != null) {
                    int step = flowCounter + 67;
                    flowSeed = step % 128;
                    if (step % 2 == 0) {
                        // faults on purpose for an even counter state
                        int length = ((Object[]) null).length;
                    }

                    // The web view's parent decides where extras come from: a full-screen parent
                    // is passed to addExtras directly, while another BaseView parent goes through
                    // getBaseView.
                    if (webView.getParent() instanceof FullScreenBanner.FullScreenView) {
                        int branch = flowSeed + 39;
                        flowCounter = branch % 128;

                        FullScreenBanner.FullScreenView parent = (FullScreenBanner.FullScreenView) webView.getParent();
                        addExtras(obj, webView, parent);
                        FullScreenBanner fullScreenBanner = getFullScreenBanner(parent);
                        if (branch % 2 != 0) {
                            // faults on purpose for an odd counter state
                            int fault = 22 / 0;
                        }

                        if (fullScreenBanner != null) {
                            flowSeed = (flowCounter + 65) % 128;
                            AlertBannerStateListener listener = fullScreenBanner.getAlertBannerStateListener();

                            // Skipping listeners that already are AlertListenerWrapper instances
                            // keeps repeated display events from wrapping the banner's listener
                            // again. Nested wrappers would each send a click for one
                            // leave-activity callback.
                            if (!(listener instanceof AlertListenerWrapper)) {
                                fullScreenBanner.setAlertBannerStateListener(
                                        new BannerLeaveListener(events, listener, obj, webView));
                            }
                        }
                    } else if (webView.getParent() instanceof BaseView) {
                        flowSeed = (flowCounter + 45) % 128;
                        addExtras(obj, webView, getBaseView(webView));
                    }
                }
                // Sent whenever the banner and host checks above passed, even if no extras were
                // added.
                sendEvent(LocalEventConsts.EVENT_AD_DISPLAYED, obj, Advertising.AdType.BANNER, webView);
            }
        });


        LocalEventManager.register(new StringBuilder()
                .append(LocalEventConsts.EVENT_INTG_AD_CLICKED)
                .append(decodeString(0, 1, '\ue0b9').intern())
                .append(decodeString(1, 12, '\u309b').intern()).toString(), new LocalEvent() {
            @Override
            public void onEvent(JSONObject obj, Object... args) {
                boolean typeCheck;
                CustomWebView webView = (CustomWebView) getParam(0, args);
                flowCounter = (flowSeed + 121) % 128;
                // Same filter as the display handler: no received banner or a mediation ad ends
                // handling.
                typeCheck = (getReceivedBanner(webView) != null);

                if (typeCheck) {
                    flowSeed = (flowCounter + 25) % 128;
                    typeCheck = (getReceivedBanner(webView).getAdType() != AdType.MEDIATION);
                    if (!typeCheck) {
                        flowSeed = (flowCounter + 45) % 128;
                    }
                }

                if (!typeCheck) {
                    return;
                }

                BaseView baseView = getBaseView(webView);
                // The three host kinds are or-ed together; unlike the display handler, all three
                // tests always run.
                typeCheck = (baseView instanceof BannerView);
                typeCheck |= (baseView instanceof ToasterLayout);
                typeCheck |= (baseView instanceof FullScreenBanner.FullScreenView);


                if (typeCheck) {
                    JSONObject extra = buildBannerParams(getReceivedBanner(webView));
                    IntegrationUtils.copyJSONEntries(obj, extra);

                    // Clicks go out as EVENT_CLICK_EXTRA with the banner parameters merged into
                    // the event object.
                    sendEvent(LocalEventConsts.EVENT_CLICK_EXTRA, obj, Advertising.AdType.BANNER, webView);
                }
            }
        });
    }

    /**
     * Decorates an SDK alert listener: each callback is passed on to the wrapped listener when
     * there is one, and subclasses add their own reporting. As an inner class it needs an
     * enclosing SmaatoBannerEvents instance.
     */
    class AlertListenerWrapper implements AlertBannerStateListener {

        // Vars -----------------------------------------------------------

        private AlertBannerStateListener listener;
        /**
         * Held weakly so the wrapper, once installed on a banner, does not keep the web view
         * alive; getView may then return null, which BannerLeaveListener checks.
         */
        private WeakReference<CustomWebView> viewRef;
        private JSONObject object;



        AlertListenerWrapper(AlertBannerStateListener listener, JSONObject object,
                             CustomWebView view) {
            this.listener = listener;
            this.viewRef = new WeakReference<>(view);
            this.object = object;
        }

        public final CustomWebView getView() {
            return viewRef.get();
        }

        public final JSONObject getObject() {
            return object;
        }

        @Override
        public void onWillLeaveActivity() {
            if (listener != null) {
                listener.onWillLeaveActivity();
            }
        }

        @Override
        public void onWillCancelAlert() {
            if (listener != null) {
                listener.onWillCancelAlert();
            }
        }

        @Override
        public void onWillShowBanner() {
            if (listener != null) {
                listener.onWillShowBanner();
            }
        }

    }

    // decodes an obfuscated string from the cipher data
    private static String decodeString(
            int offset, int length, char key
    ) {
        flowSeed = (flowCounter + 109) % 128;
        char[] value = new char[length];
        int i = 0;

        while (i < length) {
            // Each character is the cipherData entry at offset + i, XORed with i * cipherKey and
            // then with the key; the long result is cast to char, keeping its low 16 bits. The
            // call reads cipherData from offset through offset + length - 1.
            value[i] = (char) (cipherData[offset + i] ^ i * cipherKey ^ key);
            i++;
            flowCounter = (flowSeed + 109) % 128;
        }
        return new String(value);
    }
}
