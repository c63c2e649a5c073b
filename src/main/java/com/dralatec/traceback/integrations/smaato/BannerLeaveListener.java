/*
 * Reports a leave-activity callback from a full-screen banner as a banner click. The wrapped
 * listener is called first. Then, while the web view is still reachable and its received banner
 * exists and is not a mediation ad, SmaatoBannerEvents.sendClickEvent sends the stored event
 * object.
 */
package com.dralatec.traceback.integrations.smaato;

import com.smaato.soma.AdType;
import com.smaato.soma.AlertBannerStateListener;
import com.smaato.soma.internal.views.CustomWebView;
import com.dralatec.traceback.Advertising;

import org.json.JSONObject;

final class BannerLeaveListener extends SmaatoBannerEvents.AlertListenerWrapper {

    private SmaatoBannerEvents events;

    BannerLeaveListener(SmaatoBannerEvents events,
                        AlertBannerStateListener listener, JSONObject object, CustomWebView view) {
        // Qualified super call: AlertListenerWrapper is an inner class, so it is built on the
        // given SmaatoBannerEvents instance.
        events.super(listener, object, view);
        this.events = events;
    }

    @Override
    public void onWillLeaveActivity() {
        super.onWillLeaveActivity();
        CustomWebView webView = getView();
        if (webView != null && (AbstractIntegration.getReceivedBanner(webView) != null &&
                ((AbstractIntegration.getReceivedBanner(webView).getAdType() != AdType.MEDIATION)))) {
            SmaatoBannerEvents.sendClickEvent(getObject(), Advertising.AdType.BANNER, webView);
        }
    }

}
