/*
 * Public entry type that adds nothing to its parent except constants naming the supported SDK
 * version range and this integration's own version.
 */
package com.dralatec.traceback.integrations.tapjoy;

public final class TracebackTapjoy extends TapjoyIntegration {
    public static final String SDK_MAX_SUPPORTED_VERSION = "11.12.0";
    public static final String SDK_MIN_SUPPORTED_VERSION = "11.8.0";
    public static final String INTEGRATION_VERSION = "2.2.2";
}
