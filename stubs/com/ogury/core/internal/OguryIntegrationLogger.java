// Stand-in for the Ogury SDK's integration logger (com.ogury.core; not served).
package com.ogury.core.internal;

public final class OguryIntegrationLogger {
    private static volatile int level = Integer.MAX_VALUE;

    private OguryIntegrationLogger() {
    }

    public static void setLevel(int logPriority) {
        level = logPriority;
    }
}
