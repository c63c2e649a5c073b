// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: the IAB logger (obfuscated name).
package io.bidmachine.iab.utils;

import android.util.Log;

public final class g_2 {
    private g_2() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
