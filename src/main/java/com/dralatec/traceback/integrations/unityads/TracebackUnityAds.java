package com.dralatec.traceback.integrations.unityads;

/**
 * Public entry type that inherits all behaviour from its listener parent and adds only constants
 * for the supported SDK version range and the integration version.
 */
public final class TracebackUnityAds
        extends UnityAdsTracebackListener {
    public static final String SDK_MAX_SUPPORTED_VERSION = "2.2.0";
    public static final String SDK_MIN_SUPPORTED_VERSION = "2.0.0";
    public static final String  INTEGRATION_VERSION = "3.2.5";
}
