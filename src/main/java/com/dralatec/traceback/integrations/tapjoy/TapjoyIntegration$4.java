/*
 * Event listener that passes each event's user data to the integration's tracking of consumable
 * Google in-app purchases.
 */
package com.dralatec.traceback.integrations.tapjoy;

import com.dralatec.traceback.LocalEvent;

import org.json.JSONObject;

final class TapjoyIntegration$4
        extends LocalEvent {
    /**
     * Set once by the constructor; onEvent calls through it on each event.
     */
    private TapjoyIntegration integration;

    TapjoyIntegration$4(TapjoyIntegration integration) {
        this.integration = integration;
    }

    @Override
    public final void onEvent(JSONObject userData, Object... params) {
        this.integration.trackGoogleIapBuyConsumable(userData);
    }
}
