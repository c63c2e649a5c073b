/*
 * Bridges a raw download to the flow-config callback. A valid downloaded file is copied into the
 * persistent cache directory and the temporary file is deleted. The final config file located by
 * AdFlowFileManager is then reported to the wrapped AdFlowDownloadListener.
 */
package com.vallania.sdk.flow.config;

import com.vallania.sdk.base.common.download.FileCache;
import com.vallania.sdk.base.common.download.listener.DownloadListener;
import com.vallania.sdk.base.common.download.model.DownloadError;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.FileUtils;
import com.maticoo.sdk.ad.video.VideoErrorFormatter;

import java.io.File;

/**
 * AdFlowFileManager 下载归档回调：处理下载文件后交给 {@link AdFlowDownloadListener}。
 */
public final class AdFlowArchiveListener implements DownloadListener {

    public final AdFlowDownloadListener listener;

    public AdFlowArchiveListener(AdFlowFileManager owner, AdFlowDownloadListener listener) {
        // owner 未被使用
        this.listener = listener;
    }

    @Override
    public final void onFinished(File file, DownloadError error) {
        try {
            AdFlowDownloadListener callback = this.listener;
            // An invalid file forwards the downloader's own error unchanged.
            if (FileUtils.isValid(file)) {
                try {
                    FileUtils.copyFile(file, FileCache.getPersistentDir());
                    // The copy has to finish before the final file is looked up, and the result is
                    // checked for existence rather than assumed.
                    File result = AdFlowFileManager.getAdFlowFinalFile();
                    file.delete();
                    if (result != null && result.exists()) {
                        callback.onFinished(result, null);
                    } else {
                        callback.onFinished(null, DownloadError.exception("download ad flow config failed"));
                    }
                } catch (Exception e) {
                    // Copy and lookup failures reach the callback as errors, while the outer catch
                    // only logs, for instance when the callback itself throws.
                    callback.onFinished(null, DownloadError.exception(e));
                }
            } else {
                callback.onFinished(null, error);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [AdFlowFileManager] downloadAdFlowFile onFinished Failed: ", e));
        }
    }
}
