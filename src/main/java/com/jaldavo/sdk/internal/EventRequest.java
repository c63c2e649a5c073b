/*
 * Passes market and app id to BaseEvent, then adds one EventPayload2 built from market joined with
 * app id, the user agent, text built from the inherited category and action, the app version, and
 * null.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class EventRequest extends BaseEvent {

    public EventRequest(String market, String app_id, String device_ua, int app_version) {
        super(market, app_id);
        payloads.add(new EventPayload2(
                StringJoin.join("", "", new StringBuilder().append(market), app_id), device_ua,
                StringBuild.build("", "", new StringBuilder().append(StringFog.decrypt("", "")).append(category)
                        .append(StringFog.decrypt("", "")).append(action)),
                app_version, null));
    }

}
