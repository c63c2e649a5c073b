/*
 * Compares the calling thread with the main Looper's thread, which is the Android UI thread.
 */
package com.rentania.utils;

import android.os.Looper;

public class ThreadUtils {
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
