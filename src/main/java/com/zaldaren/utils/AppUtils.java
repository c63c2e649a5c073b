/*
 * Reads a device memory figure from ActivityManager and a screen-shape flag from resources.
 */
package com.zaldaren.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.zaldaren.mpuzzle.android.commonlibrary.R;

public class AppUtils {

    private static final int BYTES_PER_MEGABYTE = 1048576;

    /**
     * Returns MemoryInfo.availMem, the memory currently available rather than the total, widened
     * to float.
     */
    public static float getMemorySizeInBytes(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /**
     * Divides by 1048576 (2^20); for example, 536870912 available bytes gives 512.0.
     */
    public static float getMemorySizeInMegabytes(Context context) {
        return getMemorySizeInBytes(context) / BYTES_PER_MEGABYTE;
    }

    public static boolean isLongScreen(Context context) {
        return context.getResources().getBoolean(R.bool.isLong);
    }
}
