package com.dralatec.traceback.integrations.openx;

public final class TracebackOpenX extends OpenXIntegration {

    public static final String INTEGRATION_VERSION = "1.0.1";

    /**
     * The minimum version mediation provider's sdk version which is supported by the integration.
     */
    public static final String SDK_MIN_SUPPORTED_VERSION = "4.6.2";
    /**
     * The maximum version mediation provider's sdk version which is supported by the integration.
     */
    public static final String SDK_MAX_SUPPORTED_VERSION = "4.6.2";
}
