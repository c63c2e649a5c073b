package com.dralatec.traceback.integrations.admob;

public final class TracebackAdMob extends AbstractAdIntegration {

    public static final String INTEGRATION_VERSION = "2.2.8";
    public static final String SDK_MIN_SUPPORTED_VERSION = "9.8.0";
    public static final String SDK_MAX_SUPPORTED_VERSION = "15.0.0";
}
