/*
 * Listener that passes each received value to access$7300 on the ChartboostAdIntegration captured
 * at construction, discarding the key.
 */
package com.dralatec.traceback.integrations.chartboost;

import com.dralatec.traceback.OnValueReceivedListener;

final class ChartboostAdIntegration$2 implements OnValueReceivedListener {
    @Override
    public final void onValueReceived(String key, String value) {
        ChartboostAdIntegration.access$7300(owner, value);
    }

    private final ChartboostAdIntegration owner;

    ChartboostAdIntegration$2(ChartboostAdIntegration chartboostAdIntegration) {
        owner = chartboostAdIntegration;
    }
}
