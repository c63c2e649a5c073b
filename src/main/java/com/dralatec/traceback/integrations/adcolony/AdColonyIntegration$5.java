/*
 * Event callback that passes only the event's JSON payload to its owning integration through a
 * static accessor, ignoring any extra parameters.
 */
package com.dralatec.traceback.integrations.adcolony;

import com.dralatec.traceback.LocalEvent;

import org.json.JSONObject;

final class AdColonyIntegration$5 extends LocalEvent {

    private AdColonyIntegration owner;

    AdColonyIntegration$5(AdColonyIntegration integration) {
        owner = integration;
    }

    @Override
    public final void onEvent(JSONObject eventData, Object... params)
    {
        AdColonyIntegration.access$7800(owner, eventData);
    }
}
