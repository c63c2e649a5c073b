/*
 * Declares the AmazonAds integration as a final subclass that holds its own version and the lowest
 * and highest SDK versions it supports.
 */
package com.dralatec.traceback.integrations.amazonads;

/**
 * Class representing Tracebacks for AmazonAds
 */
public final class TracebackAmazonAds extends AmazonAdsIntegration {

    public static final String INTEGRATION_VERSION = "2.2.1";
    public static final String SDK_MIN_SUPPORTED_VERSION = "5.8.1.1";
    public static final String SDK_MAX_SUPPORTED_VERSION = "5.8.2";

    static {
        char[] chars = {};
    }
}
