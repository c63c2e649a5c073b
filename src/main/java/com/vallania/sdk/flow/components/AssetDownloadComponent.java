/*
 * Downloads the media assets an ad response needs before the flow continues, then reports success
 * or failure to the action executor. execute takes the ad response from the flow context and calls
 * downloadAssets. downloadAssets walks the configured asset fields: it settles empty, invalid and
 * cached fields at once and starts network downloads for the rest. It returns how many of those
 * downloads execute must wait for. Every outcome goes through one DownloadAssetCallback, and the
 * first failure is kept in an atomic reference. execute blocks on a DownloadWaiter latch sized to
 * that count, then tracks end events, sets the ad response status, updates cache state on failure,
 * refreshes device metadata and notifies the executor.
 */
package com.vallania.sdk.flow.components;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.ExceptionFormatter;
import com.vallania.sdk.base.common.StringFormatter;
import com.vallania.sdk.base.common.download.FileCache;
import com.vallania.sdk.base.common.download.FileDownloadManager;
import com.vallania.sdk.base.common.download.FileDownloadManager.FileDownloadListener;
import com.vallania.sdk.base.common.download.UnzipManager;
import com.vallania.sdk.base.common.download.UnzipResult;
import com.vallania.sdk.base.common.download.model.DownloadError;
import com.vallania.sdk.base.common.executor.TaskExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.logging.VallaniaLog.AdLogEvent;
import com.vallania.sdk.base.common.metadata.DeviceMetaData;
import com.vallania.sdk.base.common.metadata.DeviceMetaDataRefreshTask;
import com.vallania.sdk.base.common.metadata.MetadataHolder;
import com.vallania.sdk.base.common.util.AdAssetChecker;
import com.vallania.sdk.base.common.util.DownloadWaiter;
import com.vallania.sdk.base.common.video.player.VideoPlayChecker;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.api.ApiProviderManager;
import com.vallania.sdk.flow.api.DatabaseApiProvider;
import com.vallania.sdk.flow.components.video.template.hybrid.HybridTemplateUtils;
import com.vallania.sdk.flow.config.AssetType;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ActionExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered under the scene name asset_download with the background thread mode requested, which
 * matters because execute blocks its thread on a latch until the network downloads report back.
 */
@SceneComponent(value = "asset_download", threadMode = SceneComponent.ThreadMode.BACKGROUND)
public class AssetDownloadComponent extends BaseComponent {
    /**
     * Created by execute only after downloadAssets returns. It stays null while downloads are
     * being scheduled; network successes fired in that window are counted and applied when it is
     * created.
     */
    public DownloadWaiter waiter = null;

    /**
     * Elapsed-realtime timestamp taken once the ad response is known; trackDownloadEnd subtracts
     * it to report the m_download_end duration. It stays unset when execute exits early for a
     * missing ad response.
     */
    public long startTime;

    /**
     * Flow context stored by execute so that notifyCallback can mark the load status and
     * downloadAssets can attach it to the start tracking event; it is null until execute runs.
     */
    public FlowContext context;

    @Override
    public final void execute(@NonNull FlowContext context, @NonNull ActionExecutor actionExecutor, @NonNull JSONObject params) {
        this.params = params;
        try {
            VallaniaLog.logDuration(35);

            this.context = context;
            VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] start");
            AdResponse adResponse = (AdResponse) context.get("adResponse");
            VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] start, adResponse = " + adResponse);
            // Without an ad response there is nothing to download, so the component fails at once
            // and returns before startTime is set or any tracking happens.
            if (adResponse == null) {
                notifyCallback(actionExecutor, false, ComponentError.createCustomInternalMsg(20106, "AssetDownload adResponse is null in context"));
                return;
            }
            startTime = SystemClock.elapsedRealtime();
            VallaniaLog.logDuration(36);
            // 创建下载失败引用
            AtomicReference<AssetDownloadResult> downloadFailureRef = new AtomicReference<>(null);
            // The calling thread is recorded so the callback can tell synchronous results, which
            // are delivered on this thread from inside downloadAssets, from network callbacks that
            // arrive on other threads.
            final Thread executeThread = Thread.currentThread();
            final AtomicInteger earlySuccessCount = new AtomicInteger(0);
            try {
                // 开始下载资源
                int downloadCount = downloadAssets(context, adResponse, new DownloadAssetCallback() {
                    @Override
                    public void onResult(final boolean isSuccess, final boolean asyncAllFinishCallback, String from, AssetDownloadResult result) {
                        VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] onResult : " + isSuccess + "  completeOnProgress = " + asyncAllFinishCallback +
                                "  url = " + from);
                        VallaniaLog.logDuration(37);
                        if (!asyncAllFinishCallback) return;
                        try {
                            if (!isSuccess) {
                                AssetDownloadResult finalResult = result;
                                if (finalResult == null) {
                                    finalResult = new AssetDownloadResult(20121, "asset download failed without result detail", "", from);
                                }
                                // A failure must end the wait right away, so the waiter is
                                // released. If it has not been created yet, execute checks
                                // downloadFailureRef right after building it.
                                downloadFailureRef.compareAndSet(null, finalResult);
                                if (waiter != null) waiter.release();
                                return;
                            }
                            // Network successes that arrive before the waiter exists are
                            // counted and applied when it is created; those after it finished
                            // are not counted. Synchronous successes such as cache hits and
                            // skipped empty fields are never part of downloadCount, so they need
                            // no countdown.
                            synchronized (earlySuccessCount) {
                                if (waiter == null) {
                                    // Successes on the execute thread come from synchronous paths
                                    // that were never added to downloadCount, so only off-thread
                                    // successes are counted here.
                                    if (Thread.currentThread() != executeThread) earlySuccessCount.incrementAndGet();
                                    return;
                                }
                            }
                            // After the waiter reports finished, late successes are ignored
                            // instead of counting down a latch that is no longer waited on.
                            if (waiter.finished) return;
                            waiter.latch.countDown();
                        } catch (Exception e) {
                            VallaniaLog.log(AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [AssetDownloadComponent]  downloadFailureRef onResult Failed: ", e));
                        }
                    }
                });
                // A count of zero means every field was settled synchronously or none was
                // configured, so there is nothing to wait for and any failure is already in
                // downloadFailureRef.
                if (downloadCount > 0) {
                    synchronized (earlySuccessCount) {
                        waiter = new DownloadWaiter(downloadCount);
                        // Applies the successes that arrived before the waiter existed. For
                        // example, with downloadCount 3 and one download already done, the latch
                        // starts at 3 and drops to 2, and two more network successes open it.
                        for (int i = earlySuccessCount.get(); i > 0; i--) waiter.latch.countDown();
                    }
                    // A failure recorded before the waiter existed could not release it, so it is
                    // checked here instead of blocking on a latch that might never reach zero.
                    if (downloadFailureRef.get() != null) {
                        waiter.release();
                    } else {
                        // Blocks until every counted download has counted the latch down, or until
                        // a failure path calls release on the waiter.
                        waiter.latch.await();
                    }
                }
            } catch (Exception e) {
                VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent]  downloadFailureRef Failed: " + e);
                downloadFailureRef.compareAndSet(null, new AssetDownloadResult(20121, "asset download interrupted or failed: " + DownloadError.exception(e).getMessage(), "", ""));
            } finally {
                // Runs on every exit from the wait, whether it succeeded, failed or threw, so the
                // waiter is released once execute moves on.
                if (waiter != null && waiter.latch.getCount() >= 0) {
                    waiter.release();
                }
            }

            VallaniaLog.logDuration(38);
            AssetDownloadResult downloadFailure = downloadFailureRef.get();
            VallaniaLog.logDuration(39);
            // downloadAssets 中存在网络请求， 且开启的是异步线程， 所以不能读到这里就判定为成功了。需要等待真实的回调结果
            boolean success = downloadFailure == null;
            // Tracking comes before the status update and the callback; it logs its own errors, so
            // it cannot change the outcome reported below.
            trackDownloadEnd(context, adResponse, downloadFailure);

            VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent], Component Finished, isComponentSuccess = " + success);
            adResponse.setStatus(success ? 1 : 2);
            VallaniaLog.logDuration(40);
            // 有素材下载失败时，更新数据库中的缓存状态
            if (!success) {
                ApiProviderManager manager = ApiProviderManager.getInstance();
                // The shared manager may not have a database provider yet, so one is created and
                // stored on it before the update request is sent.
                if (manager.databaseApiProvider == null) {
                    manager.databaseApiProvider = new DatabaseApiProvider();
                }
                manager.databaseApiProvider.request("update", 2, null, context, true, null);
                VallaniaLog.logDuration(41);
            }
            DeviceMetaData deviceMetaData = MetadataHolder.instance.deviceMetaData;
            // The device metadata refresh is queued on TaskExecutor after each completed download
            // phase, whether it succeeded or failed, and it does not delay the callback.
            TaskExecutor.execute(new DeviceMetaDataRefreshTask(deviceMetaData), "ZMDeviceMetaData-updateDeviceMemoryInfo");
            // On failure the result is converted with toComponentError, so the failing config and
            // URL travel to the executor in the error's extra map.
            notifyCallback(actionExecutor, success, downloadFailure != null ? toComponentError(downloadFailure) : null);
        } catch (Exception e) {
            Object[] objArr = {"Failed to download assets", e};
            VallaniaLog.log(AdLogEvent.CUSTOM_WITH_THROWABLE, objArr);
            notifyCallback(actionExecutor, false, ComponentError.createCustomInternalMsg(20106, "AssetDownload failed to download assets, " + DownloadError.exception(e).getMessage()));
        }
    }

    /**
     * Marks load_campaign_status as finish in the stored context, then hands off to the base
     * overload. If that throws, it retries once with a failure error built from the exception; if
     * the retry also throws, it only logs, so no exception leaves this method.
     */
    public final void notifyCallback(@NonNull ActionExecutor actionExecutor, boolean success, ComponentError componentError) {
        try {
            FlowContext flowContext = context;
            if (flowContext != null) flowContext.put("load_campaign_status", "finish");
            notifyCallback(actionExecutor, success, componentError, context);
        } catch (Exception e) {
            ComponentError cErr = ComponentError.createCustomInternalMsg(20106, "AssetDownload failed to callBack, " + DownloadError.exception(e).getMessage());
            try {
                notifyCallback(actionExecutor, false, cErr, context);
            } catch (Throwable th) {
                VallaniaLog.log(AdLogEvent.CUSTOM, ExceptionFormatter.format("    >> [AssetDownloadComponent] fallback callback Failed: ", th));
            }
        }
    }

    /**
     * Maps a download result to a ComponentError that carries the result's extra under config and
     * its detail under url. If building the map or error throws, it falls back to an error with
     * only the code and message. The result must not be null, because the fallback reads it as
     * well.
     */
    public static ComponentError toComponentError(AssetDownloadResult result) {
        try {
            HashMap<String, String> extra = new HashMap<>();
            extra.put("config", result.extra);
            extra.put("url", result.detail);
            return ComponentError.createWithExtra(result.code, result.message, extra);
        } catch (Throwable e) {
            VallaniaLog.log(AdLogEvent.CUSTOM, ExceptionFormatter.format("    >> [AssetDownloadComponent] createComponentError Failed: ", e));
            return ComponentError.createCustomInternalMsg(result.code, result.message);
        }
    }

    /**
     * Sends up to three events: load_lifecycle with a success or failure site, load_ready only on
     * success, and m_download_end with its duration and status, plus error fields on failure.
     * Exceptions are only logged, so tracking never affects the component result.
     */
    public final void trackDownloadEnd(FlowContext flowContext, AdResponse adResponse, @Nullable AssetDownloadResult downloadFailure) {
        try {
            boolean success = downloadFailure == null;
            TrackManager.getInstance().track(new TrackEvent(adResponse, flowContext, "load_lifecycle").put("site", success ? "asset_download_success" : "asset_download_failed"));
            if (success) {
                // A load start time of zero, or a null context, reports a load_ready duration of 0
                // instead of a time measured from boot; for example, a start of 1000 with now at
                // 4500 reports 3500 ms.
                long loadStartTime = flowContext == null ? 0L : (long) flowContext.get("loadStartTime");
                TrackManager.getInstance().track(new TrackEvent(adResponse, flowContext, "load_ready").put("duration", loadStartTime == 0L ? 0 : SystemClock.elapsedRealtime() - loadStartTime));
            }
            TrackEvent trackEvent = new TrackEvent(adResponse, flowContext, "m_download_end").put("duration", SystemClock.elapsedRealtime() - startTime).put("status", success ? "success" : "failed");
            if (!success) {
                trackEvent.put("error_code", downloadFailure.code).put("url", downloadFailure.detail).put("error_msg", downloadFailure.message);
                trackEvent.set("config", downloadFailure.extra);
            }
            TrackManager.getInstance().track(trackEvent);
        } catch (Exception e) {
            VallaniaLog.log(AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [AssetDownloadComponent]  trackDownloadEnd Failed: ", e));
        }
    }

    /**
     * Walks the asset fields configured for the ad type and reports each outcome through callback.
     * Synchronous outcomes, such as skipped empty fields, invalid fields and cache hits, are
     * delivered on the calling thread before this returns. The return value counts only the
     * network downloads started for completeOnProgress fields, which is what execute waits for. A
     * synchronous failure on a completeOnProgress field ends the walk early and returns the count
     * so far; downloads already started keep running.
     */
    public final int downloadAssets(FlowContext flowContext, final AdResponse adResponse, DownloadAssetCallback callback) {
        // A null context reports nothing and returns 0, which execute treats as success with
        // nothing to wait for.
        if (flowContext == null) {
            return 0;
        }

        String cacheType = adResponse.getAdType();
        VallaniaLog.log(AdLogEvent.CUSTOM, StringFormatter.format("    >> [AssetDownloadComponent] 广告类型: ", cacheType));

        // 通过 adType 寻找需要下载的资源字段列表
        JSONArray assetTypes = AdAssetChecker.getAssetTypes(cacheType, flowContext.config);
        // When no asset fields are configured for this ad type, the download phase counts as done
        // with nothing to fetch, and no start event is tracked.
        if (assetTypes == null || assetTypes.length() == 0) {
            VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] 未找到资源类型配置，跳过下载");
            return 0;
        }
        // 将 assetTypes 转化为 assetType 列表
        ArrayList<AssetType> assetTypeList = AssetType.toAssetTypes(adResponse, assetTypes);
        if (assetTypeList.isEmpty()) {
            return 0;
        }
        // 去下载
        final FlowContext finalFlowContext = context;
        try {
            TrackManager.getInstance().track(new TrackEvent(adResponse, finalFlowContext, "m_download_start")
                    .put("start_downloading_asset", "start downloading asset")
                    .put("start_downloading_time", System.currentTimeMillis()));
        } catch (Exception e) {
            VallaniaLog.log(AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [AssetDownloadComponent]  trackDownloadStart Failed: ", e));
        }
        // Only fields that reach the network download step with completeOnProgress true are
        // counted, so the count matches the successes execute's latch expects.
        int needDownloadCount = 0;
        for (AssetType assetType : assetTypeList) {
            try {
                // Each field is handled in its own try block, so an exception on one field is
                // logged and the loop moves on to the next.
                if (assetType == null) continue;
                final Object key = assetType.value;
                // 获取类型 如 string， video, image
                final String type = assetType.type;
                // 获取最小进度
                final int minProgress = assetType.minProgress;
                // 是否必须完成当前进度的回调。设置 false 的话 不等待回调直接执行下一个
                final boolean completeOnProgress = assetType.completeOnProgress;
                // 当前字段是否可以为空
                final boolean nullable = assetType.nullable;

                String keyString;
                // String.valueOf calls the value's toString, which may throw; the fallback uses
                // the class name for logging only.
                try {
                    keyString = String.valueOf(key);
                } catch (Throwable e) {
                    keyString = key == null ? "null" : key.getClass().getSimpleName();
                }
                VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] start, field = " + keyString);
                // Empty means a null value or a string that is blank after trimming; non-string
                // values are never treated as empty here.
                boolean isValueEmpty = false;
                if (key == null) {
                    isValueEmpty = true;
                } else if (key instanceof String) {
                    isValueEmpty = TextUtils.isEmpty(((String) key).trim());
                }
                if (isValueEmpty) {
                    // An empty video on a web-only hybrid response is reported as success whatever
                    // nullable says, so such responses do not fail for lacking a video.
                    if (TextUtils.equals(type, "video") && HybridTemplateUtils.isWebOnly(adResponse)) {
                        VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] empty video skipped for webOnly");
                        callback.onResult(true, completeOnProgress, "", null);
                        continue;
                    }
                    if (nullable) {
                        // 字段值为空且 nullable，允许跳过下载，并视为成功结束
                        VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] field is empty but nullable=true, skip download");
                        callback.onResult(true, completeOnProgress, "", null);
                        continue;
                    } else {
                        // 字段值为空且不可为空，按下载失败处理（走 nullable=false 的校验错误）
                        VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] field is empty and nullable=false, mark failed");
                        callback.onResult(false, completeOnProgress, "", AssetDownloadResult.create(
                                20122,
                                "field is empty and nullable=false",
                                assetType,
                                ""));
                        // A failure that execute would wait for makes the rest of the walk
                        // pointless, so it returns at once; a failure on a completeOnProgress
                        // false field is only reported, and the loop continues.
                        if (completeOnProgress) return needDownloadCount;
                        continue;
                    }
                }
                if (!assetType.isHttpUrl()) {
                    VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] start, field is not valid, continue");
                    String from = "";
                    if (key instanceof String) {
                        from = (String) key;
                    }
                    callback.onResult(false, completeOnProgress, from, AssetDownloadResult.create(20122, "field is not valid, field = " + keyString, assetType, from));
                    if (completeOnProgress) return needDownloadCount;
                    continue;
                }
                // finished makes sure each download reports exactly one result, because onError,
                // onFinish and a failed unzip all race through compareAndSet on it.
                // progressAllowed stops early completion once a partial video proves unplayable.
                final AtomicBoolean finished = new AtomicBoolean(false);
                final AtomicBoolean progressAllowed = new AtomicBoolean(true);
                final String url;
                try {
                    // isHttpUrl has passed, but a non-string value would make this cast throw, and
                    // that exception is reported below as a cache-check failure.
                    url = (String) key;
                    VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] start, request, url = " + url);
                    boolean isMaticooZip = TextUtils.equals(type, "zip");
                    if (isMaticooZip) {
                        // For zip assets, an already valid unzip directory means both download and
                        // extraction can be skipped.
                        File unzipDir = UnzipManager.instance.getUnzipDir(url);
                        if (UnzipManager.isUnzipValid(unzipDir)) {
                            VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] unzip cache hit, skip download, url = " + url);
                            callback.onResult(true, completeOnProgress, url, null);
                            continue;
                        }
                    }
                    // ✅ 缓存检查（同步，包含文件确实存在性校验）
                    boolean cacheValid = FileCache.isCacheValid(url);
                    if (cacheValid) {
                        File cacheFile = FileCache.getCacheFile(url);
                        // The cache file is checked again for null and existence before use; if
                        // either check fails, the field falls through to a network download.
                        if (cacheFile != null && cacheFile.exists()) {
                            if (TextUtils.equals(type, "zip")) {
                                VallaniaLog.log(AdLogEvent.CUSTOM,
                                        "    >> [AssetDownloadComponent] zip download cache hit, start unzip, url = " + url
                                                + "   cacheFile = " + cacheFile.getAbsolutePath());

                                // A downloaded but not yet extracted zip is unzipped synchronously
                                // on the calling thread, so its result is reported before
                                // downloadAssets returns.
                                UnzipResult unzipResult = UnzipManager.instance.unzip(url, cacheFile);
                                if (unzipResult.success) {
                                    VallaniaLog.log(AdLogEvent.CUSTOM,
                                            "    >> [AssetDownloadComponent] zip unzip success from download cache, url = " + url
                                                    + "   dir = " + unzipResult.dir);
                                    callback.onResult(true, completeOnProgress, url, null);
                                    continue;
                                }

                                String errorCode = "UNZIP_FAILED";
                                // UNZIP_FAILED stays only if reading the result's code throws; a
                                // null code is passed on as it is.
                                try {
                                    errorCode = unzipResult.code;
                                } catch (Throwable ignored) {
                                }
                                String errorMessage;
                                try {
                                    errorMessage = unzipResult.message;
                                } catch (Throwable th) {
                                    errorMessage = DownloadError.exception(th).getMessage();
                                }
                                VallaniaLog.log(AdLogEvent.CUSTOM,
                                        "    >> [AssetDownloadComponent] zip unzip failed from download cache, url = " + url
                                                + "   errorCode = " + errorCode
                                                + "   errorMessage = " + errorMessage);

                                callback.onResult(false, completeOnProgress, url, AssetDownloadResult.create(
                                        20106,
                                        "AssetDownload unzip failed, errorCode=" + errorCode
                                                + ", errorMessage=" + errorMessage,
                                        assetType,
                                        url));
                                if (completeOnProgress) return needDownloadCount;
                                continue;
                            }
                            // A valid non-zip cache file needs no further work and succeeds
                            // synchronously, without being counted.
                            callback.onResult(true, completeOnProgress, url, null);
                            continue;
                        }
                    }

                    // Reaching this line means a network download will be started for this field,
                    // so it is counted when execute must wait for it.
                    if (completeOnProgress) needDownloadCount++;
                } catch (Exception e) {
                    VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] start, check cache Exception, e = " + e);
                    String from;
                    if (key instanceof String) {
                        from = (String) key;
                    } else {
                        from = "";
                    }
                    callback.onResult(false, completeOnProgress, from, AssetDownloadResult.create(
                            20121,
                            "check cache exception: " + DownloadError.exception(e).getMessage(),
                            assetType,
                            from));
                    if (completeOnProgress) return needDownloadCount;
                    continue;
                }

                // Turns raw download events into a single onResult call per field, sharing the
                // finished and progressAllowed flags with the rest of this loop pass.
                DownloadCallback downloadCallback = new DownloadCallback() {
                    @Override
                    public void onError(final String from, String url, DownloadError error) {
                        // Only the first terminal event is reported; an error after an early
                        // finish by progress is dropped.
                        if (finished.compareAndSet(false, true)) {
                            int errorCode = 20121;
                            if (error != null && error.getReason() != null) {
                                // Connection, server and file reasons each get their own code;
                                // other reasons keep the generic code set above.
                                switch (error.getReason()) {
                                    case CONNECTION:
                                        errorCode = 20118;
                                        break;
                                    case SERVER:
                                        errorCode = 20119;
                                        break;
                                    case FILE:
                                        errorCode = 20120;
                                        break;
                                    default:
                                        break;
                                }
                                callback.onResult(false, completeOnProgress, url, AssetDownloadResult.create(
                                        errorCode,
                                        error.getMessage(),
                                        assetType,
                                        url));
                            } else {
                                callback.onResult(false, completeOnProgress, url, AssetDownloadResult.create(
                                        20121,
                                        "download failed without error detail",
                                        assetType,
                                        url));
                            }
                        }
                    }

                    @Override
                    public void onProgress(int progress, String from, String url) {
                        VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent], onProgress, url = " + url + "   progress = " + progress);
                        // Progress under the field's minProgress, or after the field is done, is
                        // ignored; for example, with minProgress 30, a progress of 20 does nothing
                        // and a progress of 30 may finish the field early.
                        if (progress < minProgress || finished.get()) return;
                        // 视频无法边下边播时不再通过进度提前回调
                        if (!progressAllowed.get()) {
                            VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent], onProgress, can not callback when progressing");
                            return;
                        }
                        boolean zipType = TextUtils.equals(from, "zip");
                        // A zip must be fully downloaded and unzipped before use, so it finishes
                        // only through onDownloadComplete and never on progress.
                        if (zipType) return;
                        boolean videoType = TextUtils.equals(from, "video");

                        if (videoType) {
                            // A video may finish early only if the partly downloaded file can
                            // already be played. Otherwise later progress is ignored, and the
                            // video finishes when the download completes.
                            boolean playable = VideoPlayChecker.canPlayVideo(url);
                            VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent], onProgress, canPlayVideo = " + playable);
                            if (playable) {
                                onFinish(progress, from, url);
                            } else {
                                progressAllowed.set(false);
                            }
                        } else {
                            onFinish(progress, from, url);
                        }
                    }

                    @Override
                    public void onFinish(int progress, String from, String url) {
                        // Whichever of progress or completion arrives first reports success; the
                        // other becomes a no-op.
                        if (finished.compareAndSet(false, true)) {
                            VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent], asset finish , url = " + url + "   progress = " + progress);
                            callback.onResult(true, completeOnProgress, url, null);
                        }
                    }

                    @Override
                    public void onDownloadComplete(String from, String url, String path) {
                        if (TextUtils.equals(from, "zip")) {
                            VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent] zip download success, start unzip, url = " + url + "   assetPath = " + path);
                            // If the field was already finished, for example by an error, the
                            // unzip is skipped.
                            if (finished.get()) return;
                            // The unzip runs on the thread that delivered the download result, and
                            // execute keeps waiting until it reports.
                            UnzipResult unzipResult = UnzipManager.instance.unzip(url, new File(path));
                            if (unzipResult.success) {
                                VallaniaLog.log(AdLogEvent.CUSTOM,
                                        "    >> [AssetDownloadComponent] zip unzip success after download, url = " + url + "   dir = " + unzipResult.dir);
                                onFinish(100, from, url);
                            } else if (finished.compareAndSet(false, true)) {
                                String errorCode = "UNZIP_FAILED";
                                try {
                                    errorCode = unzipResult.code;
                                } catch (Throwable ignored) {
                                }
                                String errorMessage;
                                try {
                                    errorMessage = unzipResult.message;
                                } catch (Throwable th) {
                                    errorMessage = DownloadError.exception(th).getMessage();
                                }
                                VallaniaLog.log(AdLogEvent.CUSTOM,
                                        "    >> [AssetDownloadComponent] zip unzip failed after download, url = " + url
                                                + "   errorCode = " + errorCode
                                                + "   errorMessage = " + errorMessage);
                                callback.onResult(false, completeOnProgress, url, AssetDownloadResult.create(
                                        20106,
                                        "AssetDownload unzip failed, errorCode=" + errorCode
                                                + ", errorMessage=" + errorMessage,
                                        assetType,
                                        url));
                            }
                        } else {
                            // A completed non-zip download finishes at 100, unless progress
                            // already finished it earlier.
                            onFinish(100, from, url);
                        }
                    }
                };

                // Adapts the download manager's listener. An existing file counts as completion, a
                // missing file without an error gets a generic error, and otherwise the given
                // error is passed on. Exceptions from the callbacks are logged, so they never leak
                // into the download manager.
                FileDownloadListener downloadListener = new FileDownloadListener() {
                    @Override
                    public void onFinished(File file, @Nullable DownloadError error) {
                        try {
                            if (file != null && file.exists()) {
                                // The asset type is passed as the from argument, which is why
                                // DownloadCallback compares from with zip and video.
                                downloadCallback.onDownloadComplete(type, url, file.getPath());
                            } else if (error == null) {
                                downloadCallback.onError(type, url, DownloadError.exception("download failed without error detail"));
                            } else {
                                downloadCallback.onError(type, url, error);
                            }
                        } catch (Throwable th) {
                            VallaniaLog.log(AdLogEvent.CUSTOM, ExceptionFormatter.format("    >> [AssetDownloadComponent]  downloadAsset onFinished callback cause Failed: ", th));
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        try {
                            downloadCallback.onProgress(progress, type, url);
                        } catch (Exception e) {
                            VallaniaLog.log(AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [AssetDownloadComponent]  downloadAsset onProgress callback cause Failed: ", e));
                        }
                    }
                };

                // The download starts here, and its outcome arrives later through the listener;
                // this field's result is reported only from those callbacks.
                FileDownloadManager.downloadFile(url, downloadListener);
            } catch (Exception e) {
                VallaniaLog.log(AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [AssetDownloadComponent]  assetType traverse Failed: ", e));
            }
        }

        // Reached when the walk was not cut short; it returns the number of network downloads
        // execute has to wait for.
        return needDownloadCount;
    }

    /**
     * Receives one call per field outcome. completeOnProgress says whether execute should act on
     * the outcome, from is the URL or an empty string, and result is null on success.
     */
    public interface DownloadAssetCallback {
        void onResult(boolean success, boolean completeOnProgress, String from, AssetDownloadResult result);
    }

    /**
     * Per-download event sink used inside downloadAssets. from carries the asset type string, and
     * url is the download URL.
     */
    public interface DownloadCallback {
        void onProgress(int progress, String from, String url);

        void onFinish(int progress, String from, String url);

        void onError(String from, String url, DownloadError error);

        void onDownloadComplete(String from, String url, String path);
    }
}
