/*
 * Constants give this Fyber integration's version and the lowest and highest supported SDK
 * versions.
 */
package com.dralatec.traceback.integrations.fyber;

public final class TracebackFyber extends FyberIntegration {

    public static final String INTEGRATION_VERSION = "2.2.6";

    public static final String SDK_MIN_SUPPORTED_VERSION = "8.3.0";

    public static final String SDK_MAX_SUPPORTED_VERSION = "8.20.0";
}
