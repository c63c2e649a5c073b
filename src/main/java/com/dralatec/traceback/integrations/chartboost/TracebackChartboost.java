/*
 * Public integration class that adds version constants to ChartboostAdIntegration and forwards
 * setTracebackDelegate unchanged to the superclass.
 */
package com.dralatec.traceback.integrations.chartboost;

public final class TracebackChartboost extends ChartboostAdIntegration {
    public static final String INTEGRATION_VERSION = "2.3.5";
    public static final String SDK_MIN_SUPPORTED_VERSION = "6.4.0";
    public static final String SDK_MAX_SUPPORTED_VERSION = "7.1.0";

    @Override
    public final boolean setTracebackDelegate(boolean reset) {
        return super.setTracebackDelegate(reset);
    }
}
