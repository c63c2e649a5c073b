/*
 * Contract for checking free storage and warning the user when it is low.
 */
package com.rentania.mpuzzle.android.market.downloader;

public interface LowMemoryNotifier
{
    void checkAndNotify();
}
