/*
 * Handles the end of a blur-background file download, checks that the request is still the current
 * one and passes the file on to the loader, or tells the callback that it failed. The loader's
 * cancelled flag and currentRequestId are shared state. They let a stale or cancelled download
 * finish without touching the view.
 */
package com.vallania.sdk.base.common.util;

import android.content.Context;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.download.FileDownloadManager;
import com.vallania.sdk.base.common.download.model.DownloadError;
import com.vallania.sdk.base.common.logging.VallaniaLog;

import java.io.File;
import java.lang.ref.WeakReference;

public final class BlurBackgroundDownloadListener implements FileDownloadManager.FileDownloadListener {
    public final DescriptionTable loader;
    public final int requestId;
    public final WeakReference viewRef;
    public final BlurLoadCallback callback;

    public BlurBackgroundDownloadListener(DescriptionTable loader, int requestId, WeakReference viewRef, Context context, BlurLoadCallback callback) {
        this.loader = loader;
        this.requestId = requestId;
        this.viewRef = viewRef;
        this.callback = callback;
    }

    @Override
    public final void onFinished(File file, DownloadError errorCode) {
        BlurLoadCallback callback = this.callback;
        try {
            // When the loader has been cancelled, or another request id has become current, the
            // result is dropped silently and the callback is not invoked.
            if (!this.loader.cancelled.get() && this.requestId == this.loader.currentRequestId.get()) {
                // A null file or one missing from disk counts as a failed download; the
                // DownloadError is only logged.
                if (file == null || !file.exists()) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [VideoBlurBackgroundHelper] loadBlurBackground download failed: " + errorCode);
                    if (callback != null) {
                        callback.onError();
                        return;
                    }
                    return;
                }
                // The view is held by a WeakReference, so the loader gets the reference itself and
                // not the view.
                this.loader.loadBlurFromFile(file, this.viewRef, this.requestId, callback);
            }
        } catch (Exception e) {
            // Any exception from the checks or from loadBlurFromFile is logged and reported
            // through onError, so the caller still gets a result.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [VideoBlurBackgroundHelper] loadBlurBackground download callback failed: ", e));
            if (callback != null) {
                callback.onError();
            }
        }
    }
}
