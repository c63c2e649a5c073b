// Stand-in for the Smart AdServer SDK (com.smartadserver; not served): the logger.
package com.smartadserver.android.coresdk.util.logging;

import android.util.Log;

public final class SCSLog {
    private static final SCSLog SHARED_INSTANCE = new SCSLog();

    private SCSLog() {
    }

    public static SCSLog getSharedInstance() {
        return SHARED_INSTANCE;
    }

    public void logMessage(String tag, String message) {
        Log.d(tag, message);
    }
}
