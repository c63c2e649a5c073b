/*
 * Final public form of the AppLovin listener, adding constants for the integration version and two
 * supported SDK version ranges.
 */
package com.dralatec.traceback.integrations.applovin;

/**
 * Class representing Tracebacks for AppLovin
 */
public final class TracebackAppLovin extends AppLovinTracebackListener {

    public static final String INTEGRATION_VERSION = "2.2.8";

    public static final String SDK_MIN_SUPPORTED_VERSION = "6.2.0";
    public static final String SDK_MAX_SUPPORTED_VERSION = "7.8.6";

    /**
     * A narrower range than the one above, sharing the same minimum version.
     */
    public static final String FUSE_SDK_MIN_SUPPORTED_VERSION = "6.2.0";
    public static final String FUSE_SDK_MAX_SUPPORTED_VERSION = "6.4.2";
}
