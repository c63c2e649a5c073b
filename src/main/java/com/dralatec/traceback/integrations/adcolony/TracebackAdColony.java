/*
 * Public final entry type for this integration; it adds only constants for its own version and the
 * supported SDK range.
 */
package com.dralatec.traceback.integrations.adcolony;

public final class TracebackAdColony extends AdColonyIntegration {

    public static final String INTEGRATION_VERSION = "3.2.4";
    public static final String SDK_MIN_SUPPORTED_VERSION = "3.0.0";
    public static final String SDK_MAX_SUPPORTED_VERSION = "3.3.3";
}
