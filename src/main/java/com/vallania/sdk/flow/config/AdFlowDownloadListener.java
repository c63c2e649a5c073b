/*
 * Receives the result of an ad-flow config download and records an analytics event with the
 * elapsed time. On success it stores the cache key in preferences and makes AdFlowConfig reload
 * its configuration.
 */
package com.vallania.sdk.flow.config;

import android.os.SystemClock;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.download.FileDownloadManager;
import com.vallania.sdk.base.common.download.model.DownloadError;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.prefs.PrefKeys;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import java.io.File;

/**
 * AdFlowFileManager 下载回调。
 */
public final class AdFlowDownloadListener implements FileDownloadManager.FileDownloadListener {

    public final AdFlowFileManager owner;
    /**
     * Durations below subtract this value from SystemClock.elapsedRealtime, so it has to come from
     * that same clock.
     */
    public final long startTime;
    public final String cacheKey;

    public AdFlowDownloadListener(AdFlowFileManager owner, long startTime, String cacheKey) {
        this.owner = owner;
        this.startTime = startTime;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void onFinished(File file, DownloadError error) {
        // Cleared before anything else so that, even if the work below throws, the owner is not
        // left marked as fetching.
        owner.fetching = false;
        try {
            if (file != null && file.exists()) {
                TrackManager.getInstance().track(new TrackEvent(null, "adflow_download_end")
                        .addParam("duration", SystemClock.elapsedRealtime() - startTime));
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "fetching ad flow config, success");

                // 下载成功后写入SP映射
                PrefKeys.adFlowConfigKey.write(cacheKey);

                // Reloads through the no-argument overload, which also registers the API providers
                // from the new config.
                AdFlowConfig.getInstance().updateFlowConfig();
            } else {
                // error_msg is sent as an empty string when no error was supplied.
                TrackManager.getInstance().track(new TrackEvent(null, "download_adflow_failed")
                        .addParam("duration", SystemClock.elapsedRealtime() - startTime)
                        .addParam("error_msg", error == null ? "" : error.getMessage()));
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "fetching ad flow config, failed, error = " + error);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [AdFlowFileManager] downloadAdFlowFile onFinished callback  Failed: ", e));
        }
    }
}
