/*
 * Public AerServ integration entry, holding its own version and the supported SDK version range.
 */
package com.dralatec.traceback.integrations.aerserv;

/**
 * Integration plugin for AerServ.
 */
public final class TracebackAerServ extends AerServIntegration {
    /* Consts */
    public static final String INTEGRATION_VERSION = "1.1.5";

    public static final String SDK_MIN_SUPPORTED_VERSION = "2.43.0";
    public static final String SDK_MAX_SUPPORTED_VERSION = "3.1.0";
}
