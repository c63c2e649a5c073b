/*
 * Completion listener for one url. It turns a finished download into callbacks for every holder
 * waiting on that url. It then clears the url's in-progress mark and lock so a later request can
 * start a new download.
 */
package com.vallania.sdk.base.common.download;

import com.vallania.sdk.base.common.download.listener.DownloadListener;
import com.vallania.sdk.base.common.download.model.DownloadError;

import java.io.File;

public final class DownloadFinishHandler implements DownloadListener {

    public final String url;

    public DownloadFinishHandler(String url) {
        this.url = url;
    }

    @Override
    public final void onFinished(File resultFile, DownloadError error) {
        if (null != resultFile && resultFile.exists()) {
            FileDownloadManager.callbackPendingTaskFinished(this.url, resultFile, null);
            FileDownloadManager.logMessage("downloadFile, url = " + this.url + "  success");
        } else {
            DownloadError downloadError = error;
            // A failure that arrives without an error still reaches listeners with a non-null
            // error.
            if (null == downloadError) {
                downloadError = DownloadError.exception("download failed without error detail");
            }
            FileDownloadManager.callbackPendingTaskFinished(this.url, null, downloadError);
            FileDownloadManager.logMessage("downloadFile, url = " + this.url + "  failed, error = " + downloadError);
        }
        // Runs after the callbacks on both paths; while the url stays in downloadingUrls, later
        // startDownload calls only join the pending list and configure no request.
        FileDownloadManager.downloadingUrls.remove(this.url);
        FileDownloadManager.removeLock(this.url);
    }
}
