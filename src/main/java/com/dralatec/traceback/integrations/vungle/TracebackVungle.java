/*
 * Holds constants naming this integration's version and the lowest and highest SDK versions it
 * supports.
 */
package com.dralatec.traceback.integrations.vungle;

public final class TracebackVungle extends VungleIntegration {

    public static final String INTEGRATION_VERSION = "3.3.6";

    public static final String SDK_MIN_SUPPORTED_VERSION = "4.0.0";
    public static final String SDK_MAX_SUPPORTED_VERSION = "5.3.2";
}
