/*
 * Event listener that forwards the user data, together with an Activity taken from the parameters,
 * to the integration's resource-give tracking.
 */
package com.dralatec.traceback.integrations.tapjoy;

import android.app.Activity;

import com.dralatec.traceback.LocalEvent;

import org.json.JSONObject;

final class TapjoyIntegration$2
        extends LocalEvent {
    private TapjoyIntegration integration;

    TapjoyIntegration$2(TapjoyIntegration integration) {
        this.integration = integration;
    }

    @Override
    public final void onEvent(JSONObject userData, Object... params) {
        // The value from getParam for index 1 is cast to Activity, so any other type there throws
        // ClassCastException.
        this.integration.trackResourceGive(userData, (Activity) getParam(1, params));
    }
}
