/*
 * Event listener that hands each event's JSON data and its extra parameter at index 1, cast to
 * Activity, to the owning integration through a static accessor.
 */
package com.dralatec.traceback.integrations.vungle;

import android.app.Activity;

import com.dralatec.traceback.LocalEvent;

import org.json.JSONObject;

final class VungleIntegration$1 extends LocalEvent {

    private VungleIntegration owner;

    VungleIntegration$1(final VungleIntegration owner) {
        this.owner = owner;
    }

    @Override()
    public final void onEvent(JSONObject eventData, Object... additionalParams) {
        VungleIntegration.access$6800(this.owner, eventData, (Activity) getParam(1, additionalParams));
    }
}
