/*
 * Event callback that forwards the event payload and the WebView at parameter index 0 to its
 * owning integration through a different static accessor.
 */
package com.dralatec.traceback.integrations.adcolony;

import android.webkit.WebView;

import com.dralatec.traceback.LocalEvent;

import org.json.JSONObject;

final class AdColonyIntegration$4 extends LocalEvent {
    private AdColonyIntegration owner;

    AdColonyIntegration$4(AdColonyIntegration integration) {
        owner = integration;
    }

    @Override
    public final void onEvent(JSONObject eventData, Object... params)
    {
        // The cast requires that a non-null parameter 0 is a WebView; any other type throws
        // ClassCastException here.
        AdColonyIntegration.access$7300(owner, eventData, (WebView)getParam(0, params));
    }

}
