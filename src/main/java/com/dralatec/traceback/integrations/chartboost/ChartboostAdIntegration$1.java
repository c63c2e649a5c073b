/*
 * Adapts LocalEvent callbacks to the owning ChartboostAdIntegration by passing each event's JSON
 * to access$7700 and ignoring the extra args.
 */
package com.dralatec.traceback.integrations.chartboost;

import com.dralatec.traceback.LocalEvent;

import org.json.JSONObject;

final class ChartboostAdIntegration$1 extends LocalEvent {
    @Override // com.dralatec.traceback.LocalEvent
    public final void onEvent(JSONObject event, Object... args) {
        ChartboostAdIntegration.access$7700(owner, event);
    }

    /**
     * Set once by the constructor, so every event goes to that one instance.
     */
    private final ChartboostAdIntegration owner;

    ChartboostAdIntegration$1(ChartboostAdIntegration chartboostAdIntegration) {
        owner = chartboostAdIntegration;
    }
}
