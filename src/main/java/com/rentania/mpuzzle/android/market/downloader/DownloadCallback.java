/*
 * Receives the outcome of preparing a package: success, or failure with a Throwable.
 */
package com.rentania.mpuzzle.android.market.downloader;

public interface DownloadCallback {
    void onFail(Throwable e);

    void onSuccess();
}
