/*
 * Event listener that forwards the user data, together with an Activity taken from the parameters,
 * to the integration's item-purchase tracking.
 */
package com.dralatec.traceback.integrations.tapjoy;

import android.app.Activity;

import com.dralatec.traceback.LocalEvent;

import org.json.JSONObject;

final class TapjoyIntegration$9
        extends LocalEvent {
    private TapjoyIntegration integration;

    TapjoyIntegration$9(TapjoyIntegration integration) {
        this.integration = integration;
    }

    @Override
    public final void onEvent(JSONObject userData, Object... params) {
        // The value from getParam for index 1 is cast to Activity, so any other type there throws
        // ClassCastException.
        this.integration.trackItemPurchase(userData, (Activity) getParam(1, params));
    }
}
