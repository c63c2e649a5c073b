/*
 * Event listener that passes each event's user data, unchanged, to the integration's
 * level-achieved tracking.
 */
package com.dralatec.traceback.integrations.tapjoy;

import com.dralatec.traceback.LocalEvent;

import org.json.JSONObject;

final class TapjoyIntegration$5
        extends LocalEvent {
    /**
     * Set once by the constructor; onEvent calls through it on each event.
     */
    private TapjoyIntegration integration;

    TapjoyIntegration$5(TapjoyIntegration integration) {
        this.integration = integration;
    }

    @Override
    public final void onEvent(JSONObject userData, Object... params) {
        this.integration.trackLevelAchieved(userData);
    }
}
