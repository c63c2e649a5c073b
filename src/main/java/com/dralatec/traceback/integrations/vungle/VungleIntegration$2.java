/*
 * Event listener that hands each event's JSON data and its extra parameter at index 0, cast to
 * WebView, to the owning integration through a static accessor.
 */
package com.dralatec.traceback.integrations.vungle;

import android.webkit.WebView;

import com.dralatec.traceback.LocalEvent;

import org.json.JSONObject;

final class VungleIntegration$2 extends LocalEvent {

    private VungleIntegration owner;

    VungleIntegration$2(final VungleIntegration owner) {
        this.owner = owner;
    }

    @Override()
    public final void onEvent(JSONObject eventData, Object... additionalParams) {
        VungleIntegration.access$6900(this.owner, eventData, (WebView) getParam(0, additionalParams));
    }
}
