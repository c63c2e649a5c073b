/*
 * Event callback that forwards the event payload and the Activity taken from parameter index 1 to
 * its owning integration through a static accessor.
 */
package com.dralatec.traceback.integrations.adcolony;

import android.app.Activity;

import com.dralatec.traceback.LocalEvent;

import org.json.JSONObject;

final class AdColonyIntegration$3 extends LocalEvent {
    private AdColonyIntegration owner;

    AdColonyIntegration$3(AdColonyIntegration integration) {
        owner = integration;
    }

    @Override
    public final void onEvent(JSONObject eventData, Object... params)
    {
        // Parameter 1, not 0, is read here; a non-null value of another type throws
        // ClassCastException at the cast.
        AdColonyIntegration.access$7500(owner, eventData, (Activity)getParam(1, params));
    }

}
