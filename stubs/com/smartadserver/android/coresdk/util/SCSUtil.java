// Stand-in for the Smart AdServer SDK (com.smartadserver; not served): helpers.
package com.smartadserver.android.coresdk.util;

import android.os.Handler;
import android.os.Looper;

public final class SCSUtil {
    private SCSUtil() {
    }

    public static Handler getMainLooperHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
