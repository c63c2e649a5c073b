/*
 * Event listener that hands only each event's JSON data to the owning integration through a static
 * accessor, leaving any extra parameters unread.
 */
package com.dralatec.traceback.integrations.vungle;

import com.dralatec.traceback.LocalEvent;

import org.json.JSONObject;

final class VungleIntegration$8 extends LocalEvent {

    private VungleIntegration owner;

    VungleIntegration$8(final VungleIntegration owner) {
        this.owner = owner;
    }

    @Override()
    public final void onEvent(JSONObject eventData, Object... additionalParams) {
        VungleIntegration.access$7100(this.owner, eventData);
    }
}
