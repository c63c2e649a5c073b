/*
 * Contract for running a task through a loader and later shutting it down.
 */
package com.rentania.mpuzzle.android.market.downloader.base;

public interface BaseLoader {
    void loadTask(Runnable callable);

    void closeLoader();
}
