/*
 * Runnable for downloadFileAsyncWithWeak: run hands the url and listener to downloadFileWithWeak
 * on the executor thread instead of the caller's.
 */
package com.vallania.sdk.base.common.download;

public final class WeakDownloadTask implements Runnable {

    public final String url;
    public final FileDownloadManager.FileDownloadListener listener;

    public WeakDownloadTask(String url, FileDownloadManager.FileDownloadListener listener) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public final void run() {
        FileDownloadManager.downloadFileWithWeak(this.url, this.listener);
    }
}
