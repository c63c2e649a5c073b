/*
 * Public entry point that re-exports MoPubTracebackListener's version constants and a
 * compatibility check delegating to MoPubViewTracker.isTrackableView.
 */
package com.dralatec.traceback.integrations.mopub;

/**
 * Traceback events tracking for MoPub.
 */
public final class TracebackMoPub extends MoPubTracebackListener {
    /* Public copies of the integration's version constants */
    public static final String INTEGRATION_VERSION = MoPubTracebackListener.INTEGRATION_VERSION;
    public static final String SDK_MIN_SUPPORTED_VERSION = MoPubTracebackListener.SDK_MIN_SUPPORTED_VERSION;
    public static final String SDK_MAX_SUPPORTED_VERSION = MoPubTracebackListener.SDK_MAX_SUPPORTED_VERSION;

    public static boolean isCompatible(Object adView) {
        return MoPubViewTracker.isTrackableView(adView);
    }
}
