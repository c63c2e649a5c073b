/*
 * Shows a long toast when the app's files directory has less than 200 MB free. The check can run
 * on any thread, because the toast is posted to the main looper.
 */
package com.rentania.mpuzzle.android.market.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rentania.mpuzzle.android.R;
import com.rentania.utils.FileUtils;
import com.rentania.utils.ToastUtils;

class LowMemoryNotifierImpl implements LowMemoryNotifier
{
    /**
     * 200 * 1024 * 1024 = 209,715,200 bytes, and this int product fits in an int before it is
     * widened to long.
     */
    private final long MIN_MEMORY = 200 * 1024 * 1024;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;

    public LowMemoryNotifierImpl(Context context)
    {
        mContext = context;
    }

    @Override
    public void checkAndNotify()
    {
        long freeSpace = mContext.getFilesDir().getFreeSpace();

        if (freeSpace < MIN_MEMORY)
            mHandler.post(() ->
            {
                String f = FileUtils.readableFileSize(MIN_MEMORY);
                ToastUtils.LONG.show(mContext, mContext.getString(R.string.low_memory_message, f));
            });
    }
}
