/*
 * Process-wide static store of the queued downloads and of the one marked active. The list is
 * copy-on-write, so readers such as DownloadManager can iterate while packages are added or
 * removed from other threads. Each iteration sees a snapshot.
 */
package com.rentania.mpuzzle.android.market.downloader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadQueue
{
    private static CopyOnWriteArrayList<DownloadPackage> mDownloadsArray = new CopyOnWriteArrayList<>();
    private static DownloadPackage mActiveDownload = null;

    public static List<DownloadPackage> getDownloadsArray()
    {
        // The list is created when the class loads and is not reassigned in this class, so the
        // empty-list branch is only a guard.
        return ((mDownloadsArray == null)? new ArrayList<DownloadPackage>() : mDownloadsArray);
    }

    public static boolean isDownloadExist(String productCode)
    {
        if (mDownloadsArray == null)
            return false;

        for (DownloadPackage dp : mDownloadsArray)
            if (productCode.equals(dp.getItemId()))
                return true;

        return false;
    }


    public static boolean isEmpty()
    {
        return mDownloadsArray.isEmpty();
    }

    /**
     * The index must be within range, otherwise the list throws.
     */
    public static DownloadPackage get(int i)
    {
        return mDownloadsArray.get(i);
    }

    public static void remove(DownloadPackage downloadPackage)
    {
        // Removes the first element equal to the argument, and since DownloadPackage does not
        // override equals, this matches only the same object.
        mDownloadsArray.remove(downloadPackage);
    }

    public static void add(DownloadPackage downloadPackage)
    {
        mDownloadsArray.add(downloadPackage);
    }

    public static DownloadPackage getActiveDownloadPackage()
    {
        return mActiveDownload;
    }

    /**
     * Only the reference is kept, and the list is not changed.
     */
    public static void setActiveDownload(DownloadPackage activeDownload)
    {
        mActiveDownload = activeDownload;
    }
}
