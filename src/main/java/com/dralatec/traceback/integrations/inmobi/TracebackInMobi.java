/*
 * Constants give this InMobi integration's version and the lowest and highest supported SDK
 * versions.
 */
package com.dralatec.traceback.integrations.inmobi;

public final class TracebackInMobi extends InMobiListener {

    public static final String INTEGRATION_VERSION = "1.1.3";

    public static final String SDK_MIN_SUPPORTED_VERSION = "7.0.0";

    public static final String SDK_MAX_SUPPORTED_VERSION = "7.0.4";
}
