/*
 * Warns the user with a long toast when free space in the app's internal files directory is below
 * 200 MB. The space check runs on the calling thread, but the toast is posted to a handler on the
 * main looper, so checkAndNotify can be called from a background thread.
 */
package com.rentania.mpuzzle.android.market.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.utils.FileUtils;
import com.rentania.utils.Toaster;

public class LowMemoryChecker implements NotificationChecker {
    private final long lowSpaceThreshold = 200 * 1024 * 1024; // 200MB
    private Context context;
    private Handler handler;

    public LowMemoryChecker(Context context) {
        handler = new Handler(Looper.getMainLooper());
        this.context = context;
    }

    private void showLowMemoryMessage() {
        // The message shows the 200 MB threshold in readable form, not the space actually left.
        CharSequence freeSpace = FileUtils.readableFileSize(lowSpaceThreshold);
        Toaster.longToast.show(context, context.getString(StringResourceIds.low_memory_message, freeSpace));
    }

    @Override
    public void checkAndNotify() {
        long availableSpace = context.getFilesDir().getFreeSpace();
        if (availableSpace < lowSpaceThreshold) {
            handler.post(this::showLowMemoryMessage);
        }
    }
}
