/*
 * Public holder of the supported Smaato SDK range, 6.1.0 to 7.2.1, and this integration's version.
 */
package com.dralatec.traceback.integrations.smaato;

public final class TracebackSmaato extends AbstractIntegration {

    public static final String SDK_MIN_SUPPORTED_VERSION = "6.1.0";
    public static final String SDK_MAX_SUPPORTED_VERSION = "7.2.1";
    public static final String INTEGRATION_VERSION = "1.2.3";
}
