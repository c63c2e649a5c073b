/*
 * Chooses between a downloaded ad-flow config file and a bundled asset copy, and starts downloads
 * of newer config files. getLocalAdFlowConfig reads both sources, keeps the one with the higher
 * minimum_supported_sdk_version, and records what it found in the volatile diagnostic fields.
 * buildConfigDiagnosticExtra later reads those fields back into an error report, so its output
 * reflects the most recent load. checkConfigUpdate uses the fetching flag to avoid starting a
 * second download while one is already flagged as running.
 */
package com.vallania.sdk.flow.config;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vallania.sdk.base.common.SdkContextHolder;
import com.vallania.sdk.base.common.ExceptionFormatter;
import com.vallania.sdk.base.common.download.FileCache;
import com.vallania.sdk.base.common.download.internal.DownloadInternal;
import com.vallania.sdk.base.common.download.request.DownloadRequest;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.prefs.PrefKeys;
import com.vallania.sdk.base.common.util.NumberUtils;
import com.vallania.sdk.base.common.util.StreamUtils;
import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONObject;

public final class AdFlowFileManager {
    /**
     * Set by checkConfigUpdate before a download starts; while true, later update checks return
     * early. It is also reported as download_in_progress.
     */
    public volatile boolean fetching;
    /**
     * These diagnostic fields hold the outcome of the latest getLocalAdFlowConfig call and keep
     * their defaults until that method has run once.
     */
    public volatile String configSource = "unknown";
    public volatile String configLoadError = "";
    public volatile String downloadConfigVersion = "";
    public volatile String assetConfigVersion = "";
    public volatile boolean downloadConfigEmpty = true;
    public volatile boolean assetConfigEmpty = true;

    /**
     * Always returns a ComponentError with code 20123 whose message is fail_reason= plus
     * failReason. failReason must be non-null, because concat runs outside the try and would throw
     * on null.
     */
    public final ComponentError buildConfigDiagnosticExtra(AdFlowConfig adFlowConfig, String failReason, String flowId) {
        HashMap<String, String> extra = new HashMap<>();

        // Only the gathering of extras is guarded, so a failure partway still returns the error
        // with whatever keys were added before it.
        try {
            // 1. 基础状态诊断
            boolean isConfigRootNull = (adFlowConfig == null || adFlowConfig.getConfig() == null);
            extra.put("config_root_null", String.valueOf(isConfigRootNull));

            // 2. Flow ID 诊断
            // 打标：程序员可以通过 extra.flow_id_expected 和 extra.flow_id_actual 一眼看出是不是配错了 ID
            if (!TextUtils.isEmpty(flowId)) {
                // The expected value is a fixed string placed beside the given flowId. Both keys
                // are left out when flowId is empty.
                extra.put("flow_id_expected", "reward_video_flow");
                extra.put("flow_id_actual", flowId);
            }

            // 3. 本地文件落盘情况
            File finalFile = getAdFlowFinalFile();
            boolean fileExists = finalFile != null && finalFile.exists();
            extra.put("local_file_exists", String.valueOf(fileExists));
            // Size is reported only when the file exists, otherwise "0".
            extra.put("local_file_size", fileExists ? String.valueOf(finalFile.length()) : "0");
            extra.put("config_source", this.configSource);
            extra.put("config_load_error", this.configLoadError);
            extra.put("download_config_version", this.downloadConfigVersion);
            extra.put("asset_config_version", this.assetConfigVersion);
            extra.put("download_config_empty", String.valueOf(this.downloadConfigEmpty));
            extra.put("asset_config_empty", String.valueOf(this.assetConfigEmpty));
            extra.put("download_in_progress", String.valueOf(this.fetching));

        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    ExceptionFormatter.format("    >> [AdFlowFileManager] buildConfigDiagnosticExtra Failed: ", e));
        }

        return ComponentError.createWithExtra(
                20123,
                "fail_reason=".concat(failReason),
                extra
        );
    }

    /**
     * Returns the chosen config, or null only when something outside the two per-source parse
     * guards throws. Either way, the finally block stores this call's diagnostics.
     */
    public final JSONObject getLocalAdFlowConfig() {
        String source = "unknown";
        String loadError = "";
        String downloadJsonConfigVersion = "";
        String assetJsonConfigVersion = "";
        boolean downloadEmpty = true;
        boolean assetEmpty = true;

        try {
            Context context = SdkContextHolder.getInstance().getContext();

            String downloadConfig = loadConfigFromLocalFile();
            String assetConfig = loadConfigFromAssets(context);

            JSONObject downloadJsonConfig;
            try {
                // A blank or malformed source becomes an empty object instead of failing the whole
                // load, so each source can fall back on its own.
                downloadJsonConfig = TextUtils.isEmpty(downloadConfig) ? new JSONObject() : new JSONObject(downloadConfig);
            } catch (Throwable ignored) {
                downloadJsonConfig = new JSONObject();
            }

            JSONObject assetJsonConfig;
            try {
                assetJsonConfig = TextUtils.isEmpty(assetConfig) ? new JSONObject() : new JSONObject(assetConfig);
            } catch (Throwable ignored) {
                assetJsonConfig = new JSONObject();
            }

            downloadJsonConfigVersion = downloadJsonConfig.optString("minimum_supported_sdk_version");
            assetJsonConfigVersion = assetJsonConfig.optString("minimum_supported_sdk_version");
            downloadEmpty = downloadJsonConfig.length() == 0;
            assetEmpty = assetJsonConfig.length() == 0;

            // The download is used only if it declares a version. If it does not, the asset object
            // is returned even when it is also empty.
            if (!TextUtils.isEmpty(downloadJsonConfigVersion)) {
                int result = compareVersionNames(downloadJsonConfigVersion, assetJsonConfigVersion);

                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "getLocalAdFlowConfig, compareVersionNames, result = " + result);

                // Ties go to the download. For example, download "2.3" against asset "2.2"
                // compares 3 with 2, gives 1, and the download is chosen.
                if (result >= 0) { //downloadJsonConfigVersion >= assetJsonConfigVersion
                    VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "getLocalAdFlowConfig, use download adflow file");

                    // 下载的json缺少'flow_version'字段时，手动设置
                    if (TextUtils.isEmpty(downloadJsonConfig.optString("flow_version"))) {
                        // Fills the missing flow_version from the stored preference before
                        // returning, so callers always see that key on a download-sourced config.
                        downloadJsonConfig.put("flow_version", PrefKeys.AD_FLOW_VERSION.get());
                    }
                    source = "download";
                    return downloadJsonConfig;
                } else {
                    VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "getLocalAdFlowConfig, use asset adflow file");
                    source = "asset";
                    return assetJsonConfig;
                }
            } else {
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "getLocalAdFlowConfig, downloadJsonConfigVersion is empty,use asset adflow file");
                source = "asset";
                return assetJsonConfig;
            }
        } catch (Throwable e) {
            source = "error";
            loadError = e.getClass().getSimpleName()
                    + (TextUtils.isEmpty(e.getMessage()) ? "" : ": " + e.getMessage());
            return null;
        } finally {
            // 无论结果如何都记录本次加载的诊断信息
            this.configSource = source;
            this.configLoadError = loadError;
            this.downloadConfigVersion = downloadJsonConfigVersion;
            this.assetConfigVersion = assetJsonConfigVersion;
            this.downloadConfigEmpty = downloadEmpty;
            this.assetConfigEmpty = assetEmpty;
        }
    }

    // 按 '.' 分段逐段比较数字版本号，缺失的段按 0 计
    private static int compareVersionNames(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        int max = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < max; i++) {
            int value1 = i < parts1.length ? NumberUtils.toInt(parts1[i], 0) : 0;
            int value2 = i < parts2.length ? NumberUtils.toInt(parts2[i], 0) : 0;
            if (value1 != value2) {
                return value1 < value2 ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * A missing file or any read error yields "", which the caller treats as an empty download
     * config.
     */
    private static String loadConfigFromLocalFile() {
        try {
            File file = getAdFlowFinalFile();
            if (file == null || !file.exists()) {
                return "";
            }
            FileInputStream stream = new FileInputStream(file);
            return StreamUtils.readString(stream);
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "loadConfigFromLocalFile, failed, e = " + e);
            return "";
        }
    }

    /**
     * The whole asset is read into one buffer sized by available(), then decoded as UTF-8. Any
     * failure is logged and yields "".
     */
    public static String loadConfigFromAssets(Context context) {
        try {
            InputStream stream = context.getAssets().open("vallania/ad_flow_config.json");
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, ExceptionFormatter.format("loadConfigFromAssets, failed, e = ", e));
        }

        return "";
    }

    /**
     * configInPreference is compared with the stored AD_FLOW_VERSION, and nothing is downloaded
     * when they match or when fileUrl is empty. The value is passed on to the download listener.
     */
    public final void checkConfigUpdate(String configInPreference, String fileUrl) {
        if (TextUtils.isEmpty(fileUrl)) {
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "adflow file url is empty, return");
            return;
        }

        try {
            String configInPref = (String) PrefKeys.AD_FLOW_VERSION.get();
            if (TextUtils.equals(configInPreference, configInPref)) {
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "ad flow config in preference not change, return");
                return;
            }

            if (fetching) {
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "fetching ad flow config, return");
                return;
            }

            // The flag is set before the request starts. Both listeners receive this manager, and
            // the flag is only cleared outside this method.
            fetching = true;
            long startTime = System.currentTimeMillis();
            long startElapsedRealtime = SystemClock.elapsedRealtime();
            TrackManager.getInstance().track(new TrackEvent(null, "start_download_adflow").put("start_time", startTime)
                    .put("file_url", fileUrl));

            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "checkConfigUpdate, download new adflow config");

            AdFlowDownloadListener downloadCallback =
                    new AdFlowDownloadListener(this, startElapsedRealtime, configInPreference);
            // Reuses a request already registered for this URL in DownloadInternal's map, and
            // creates a new one only if none exists.
            DownloadRequest downloadRequest = DownloadInternal.INSTANCE.requestMap.get(fileUrl);
            downloadRequest = (downloadRequest == null) ? new DownloadRequest(fileUrl) : downloadRequest;
            downloadRequest.start(new AdFlowArchiveListener(this, downloadCallback));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [AdFlowFileManager] checkConfigUpdate Failed: ", e));
        }
    }

    /**
     * The path is built inside the persistent cache directory. Null is returned only if building
     * the path throws, and callers check for that.
     */
    public static File getAdFlowFinalFile() {
        try {
            File persistentDir = FileCache.getPersistentDir();
            return new File(persistentDir, "ad_flow_config.json");
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [AdFlowFileManager] getAdFlowFinalFile Failed: ", e));
        }
        return null;
    }


}
