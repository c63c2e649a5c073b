/*
 * Public integration class: FacebookAdsListener plus version constants, with no behavior of its
 * own.
 */
package com.dralatec.traceback.integrations.facebookan;

public final class TracebackFacebookAN extends FacebookAdsListener {

    public static final String INTEGRATION_VERSION = "2.2.5";
    public static final String SDK_MIN_SUPPORTED_VERSION = "4.22.0";
    public static final String SDK_MAX_SUPPORTED_VERSION = "4.28.1";
}
