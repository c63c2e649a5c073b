/*
 * Drives banner ads from load to on-screen display: a load builds a FlowContext and an AdSession2
 * and starts its AdFlowManager; a completed manual load creates a BannerView, and the display is
 * reported only after the view passes its visibility check. The flow context is the shared state
 * between steps: createBannerView stores the tracker there, onAdShow reads it back, and
 * startPresenter takes the ad_session from it. The loading flag is set by a manual doLoadAd and
 * cleared on completion or on an exception. Banner settings are refreshed in the background at
 * construction and on each load.
 */
package com.vallania.sdk.base.common;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.mraid.utils.Utils;
import com.vallania.sdk.base.common.executor.TaskExecutor;
import com.vallania.sdk.base.common.setting.AdTypeSetting;
import com.vallania.sdk.base.common.setting.AdTypeSettingUpdateTask;
import com.vallania.sdk.base.common.setting.AdUnitSetting;
import com.vallania.sdk.base.common.setting.AdUnitSettingManager;
import com.vallania.sdk.base.common.setting.AdUnitSettingUpdateTask;
import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.base.common.setting.SettingsManager;
import com.vallania.sdk.base.common.util.AdControllerUtil;
import com.vallania.sdk.base.common.util.ShowFailedDetailHelper;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.callbacks.AdCallback;
import com.vallania.sdk.callbacks.BannerAdCallback;
import com.vallania.sdk.flow.components.banner.BannerView;
import com.vallania.sdk.flow.components.helper.ViewVisibilityTracker;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.AdFlowManager;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.mobileads.adflow.AdFlowModel;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Banner 广告控制器
 * 特点：上屏回调机制、可见性跟踪
 */
public final class BannerAdController extends BaseAdController {

    public BannerAdController(String unitId) {
        // The parent receives the fixed type code 1 together with the unit id.
        super(1, unitId);
        // 后台检查并更新广告类型配置
        try {
            AdTypeSetting adTypeSetting = SettingsManager.adTypeSetting;
            AdType adType = AdType.BANNER;
            TaskExecutor.execute(new AdTypeSettingUpdateTask(adTypeSetting, adType), "AdTypeSetting_checkUpdate");
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                    "    >> [BannerAdController] checkUpdate failed", e);
        }
    }

    @Override
    public final boolean checkLoadPreconditions(String unitId, boolean isAutoLoad) {
        // A true result means the load must stop, either because the parent check said so or
        // because the banner-only minimum load interval has not passed.
        try {
            // 调用父类的通用检查
            if (super.checkLoadPreconditions(unitId, isAutoLoad)) {
                return true;
            }

            // Banner 广告的特殊检查：是否在加载间隔内
            AdFlowModel currentFlowModel = flowModel;
            if (currentFlowModel != null) {
                String actualUnitId = currentFlowModel.getUnitId();
                ConcurrentHashMap loadTimestamps = AdControllerUtil.loadTimestamps;
                // With an empty unit id there is no timestamp key, so the interval check is
                // skipped and the load goes ahead.
                if (!TextUtils.isEmpty(actualUnitId)) {
                    int loadInterval = AdUnitSettingManager.adUnitSetting.getConfig(AdType.BANNER, actualUnitId).minLoadInterval;
                    // A minLoadInterval of zero or less turns the interval off.
                    if (loadInterval > 0) {
                        AtomicLong lastLoadTime = (AtomicLong) AdControllerUtil.loadTimestamps.get(actualUnitId);
                        // Times are compared in milliseconds. With minLoadInterval 30000 and a
                        // last load 10000 ms ago, 10000 < 30000, so error 20109 is reported and
                        // the load is refused. Math.abs also blocks a load when the stored stamp
                        // is ahead of the current clock by less than the interval.
                        if (lastLoadTime != null && Math.abs(System.currentTimeMillis() - lastLoadTime.get()) < loadInterval) {
                            onAdError(null, ComponentError.create(20109));
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // ignore exception
        }

        // Any exception in the banner check lets the load go ahead.
        return false;
    }


    @Override
    public final void doLoadAd(String bidId, Map<String, String> extraMap, boolean isAutoLoad) {
        // Only manual loads use the loading flag. Auto loads skip it and can overlap with each
        // other or with a manual load.
        if (!isAutoLoad) {
            // compareAndSet lets just one manual load claim the flag; a second manual load made
            // while it is set gets error 20102 and starts nothing.
            if (!loading.compareAndSet(false, true)) {
                // 当前正在加载中
                onAdError(null, ComponentError.create(20102));
                return;
            }
        }
        FlowContext context = new FlowContext();
        try {
            // 动态更新并比较广告单元配置（后台线程，不阻塞主流程）
            AdFlowModel currentFlowModel = flowModel;
            // The unit settings refresh runs in the background and does not hold up the flow that
            // starts below.
            if (currentFlowModel != null) {
                String actualUnitId = currentFlowModel.getUnitId();
                AdType adType = AdType.fromValue(flowModel.adType);
                AdUnitSetting adUnitSetting = AdUnitSettingManager.adUnitSetting;
                TaskExecutor.execute(new AdUnitSettingUpdateTask(adUnitSetting, actualUnitId, adType),
                        "AdUnitSetting_checkUpdate");
            }

            // 生成 adSessionId 并设置到context
            String adSessionId = UUID.randomUUID().toString();
            // A fresh UUID per load keeps each load in its own session, so two loads never share a
            // context.
            AdSession2 adSession = new AdSession2(adSessionId, 0, this);

            context.put("adSessionId", adSessionId);
            context.put("ad_session", adSession);

            // 设置公共参数
            putCommonParams(context, bidId);
            // elapsedRealtime is monotonic, so a load duration measured from this value is not
            // changed by changes to the wall clock.
            context.put("loadStartTime", Long.valueOf(SystemClock.elapsedRealtime()));
            context.put("load_campaign_status", "init");
            context.put("extraMap", extraMap);
            // can_close_ad is copied to the top level of the context only when the caller gave it,
            // so flow steps can read it without opening extraMap.
            if (extraMap != null && extraMap.containsKey("can_close_ad")) {
                context.put("can_close_ad", extraMap.get("can_close_ad"));
            }
            if (!TextUtils.isEmpty(mediation)) {
                context.put("mediation", mediation);
            }
            // onAdComplete3 reads is_auto_load back to decide whether to clear the loading flag
            // and call the developer.
            context.put("is_auto_load", isAutoLoad);

            AdFlowManager adFlowManager = adSession.flowManager;
            // The manager, context and model are linked both ways before startAdFlow, so flow
            // steps can reach the manager from the context and the model from the manager.
            adFlowManager.flowContext = context;
            context.flowManager = adFlowManager;
            adFlowManager.adModel = flowModel;
            // 调用AdFlowManager加载广告
            adFlowManager.startAdFlow();

            // Only auto loads send a load event from here, marked is_dev_call false.
            if (isAutoLoad) {
                TrackEvent builder = new TrackEvent(context, "load");
                MaticooIds maticooIds = buildIds(context);
                // The unit id comes from the built ids first, then from the flow model, then an
                // empty string, so the event always has a unit_id value.
                String actualUnitId = !TextUtils.isEmpty(maticooIds.getUnitId()) ?
                        maticooIds.getUnitId() :
                        (flowModel != null ? flowModel.getUnitId() : "");
                builder.unitId = actualUnitId;
                TrackManager.getInstance().track(
                        builder.putAccurate("unit_id", actualUnitId).putAccurate("is_dev_call", Boolean.FALSE));
            }

        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [BannerAdController] loadAd Failed: ", e));
            // Exceptions are logged, not rethrown; for a manual load the flag is cleared so the
            // next manual load is not refused with 20102.
            if (!isAutoLoad) {
                loading.set(false);
            }
        }
    }

    @Override
    public final void onAdShow(final FlowContext flowContext) {
        // The tracker is the one createBannerView put in the context. A missing context, or a
        // value of another type, counts as no tracker.
        ViewVisibilityTracker tracker = flowContext != null && flowContext.get(
            "banner_visible_tracker") instanceof ViewVisibilityTracker
            ? (ViewVisibilityTracker) flowContext.get(
            "banner_visible_tracker") : null;
        if (tracker == null) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    "    >> [BannerAdController] onAdShow - tracker is null, dispatch now");
            // 没有跟踪器时直接通知上屏
            super.onAdShow(flowContext);
            ResponseIdStore.releaseSession(flowContext);// 释放缓存
            return;
        }
        // With a tracker, the display report is put off until the tracker finishes; onVisibleShow
        // then reports it and releases the session.
        tracker.setFinishCallback(() -> {
            onVisibleShow(flowContext);
        });
    }

    @Override
    public final int getMuteState() {
        // Banners always report a mute state of 0.
        return 0;
    }

    @Override
    public final void onAdComplete3(FlowContext flowContext) {
        Boolean isAutoLoad;
        // A null context is handled as a manual load. A context with no is_auto_load entry leaves
        // the value null, and then neither the flag reset nor the callback below happens.
        if(flowContext == null) {
            isAutoLoad = Boolean.FALSE;
        } else {
            isAutoLoad = (Boolean) flowContext.get("is_auto_load");
        }
        // 开发者手动加载时，先重置 loading 状态，再回调
        if(isDevCall && isAutoLoad != null && !isAutoLoad) {
            loading.set(false);
        }
        try {
            Pair<Object, String> adWithSource = AdControllerUtil.getAdWithSource(flowContext);
            String adSource = adWithSource.second;
            AdCallback callback = this.callback;
            // The developer hears of a finished load only for a developer call that was a manual
            // load, and only if the registered callback is a BannerAdCallback.
            if (callback != null && isDevCall && isAutoLoad != null && !isAutoLoad) {
                CopyOnWriteArraySet activeSessions = ResponseIdStore.activeSessions;
                if (callback instanceof BannerAdCallback) {
                    MaticooIds ids = buildIds(flowContext);
                    // The creative id is added only when the loaded ad is an AdResponse.
                    if(adWithSource.first instanceof AdResponse) {
                        ids.setCreativeId(((AdResponse) adWithSource.first).getAdCreativeId());
                    }
                    ((BannerAdCallback) callback).onAdComplete(ids, createBannerView((AdResponse) adWithSource.first, flowContext));
                    // The load-success event is sent after the developer has the view.
                    trackLoadSuccess((AdResponse) adWithSource.first, flowContext, adSource);
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [BannerAdController] onAdComplete Failed: ", e));
        }
    }

    /**
     * 在可见性检测完成后通知上屏
     */
    public final void onVisibleShow(FlowContext flowContext) {
        // Called when the tracker finishes; the display is reported first and the cached session
        // is released after it.
        super.onAdShow(flowContext);
        ResponseIdStore.releaseSession(flowContext);// 释放缓存
    }

    /**
     * 可见性达标后开始展示
     */
    public final void startPresenter(FlowContext flowContext) {
        // The callback is read once, so the null checks below test the value that was read at the
        // start.
        AdCallback callback = this.callback;
        try {
            // 生成 show_id 并写入 track（作为会话键）
            String showUuid = UUID.randomUUID().toString();
            TrackManager trackManager = TrackManager.getInstance();
            TrackEvent builder = new TrackEvent(flowContext, "show").putAccurate("show_id", showUuid);
            MaticooIds maticooIds = buildIds(flowContext);
            String actualUnitId = !TextUtils.isEmpty(maticooIds.getUnitId()) ? maticooIds.getUnitId() : (flowModel != null ? flowModel.getUnitId() : "");
            trackManager.track(builder.putAccurate("unit_id", actualUnitId));

            // 检查SDK是否已初始化
            if (!VallaNiaAds.isSdkInitialized()) {
                if (callback != null) {
                    showError(ComponentError.create(30108), null, this.callback);
                    CopyOnWriteArraySet activeSessions = ResponseIdStore.activeSessions;
                    return;
                }
            } else {
                AdSession2 adSession = (AdSession2) flowContext.get("ad_session");
                // 检查广告状态
                if (AdControllerUtil.checkSessionReady(adSession)) {
                    showSession(adSession, showUuid);
                    return;
                }
                // Session 不可用，尝试从恢复池获取
                ShowFailedDetailHelper.handleShowFailed(adSession, showUuid);
                // Recovery runs only when the global bannerRecovery setting is exactly 1; any
                // other value fails the show with 30101.
                if (SettingsHolder.settings.globalConfig.bannerRecovery == 1) {
                    AdFlowModel currentFlowModel = flowModel;
                    if (currentFlowModel != null && currentFlowModel.getUnitId() != null) {
                        AdQueueRecoveryManager manager = recoveryManager;
                        String unitId = flowModel.getUnitId();
                        BannerRecoveryCallback recoveryCallback = new BannerRecoveryCallback(this, flowContext, callback, showUuid);
                        // An empty unit id skips the background task: the recovery callback is
                        // given null right away, on the current thread.
                        if (TextUtils.isEmpty(unitId)) {
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                                    "AdQueueRecoveryManager [recoveryBannerSession] >> UnitId is empty, skip recovery");
                            recoveryCallback.onResult(null);
                            return;
                        }
                        // Recovery runs in the background, and its result goes to
                        // BannerRecoveryCallback along with the context, callback and show_id.
                        TaskExecutor.executeInBackground(new BannerRecoveryTask(manager, unitId, recoveryCallback),
                                "recoverySessionForBannerAsync");
                        return;
                    }
                    // Reached when there is no flow model or its unit id is null; the show fails
                    // with 30101 if a callback is set.
                    if (callback != null) {
                        showError(ComponentError.create(30101), null, this.callback);
                        CopyOnWriteArraySet activeSessions = ResponseIdStore.activeSessions;
                        return;
                    }
                } else {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                            "    >> [BannerAdController] banner session recovery disabled");
                    if (callback != null) {
                        showError(ComponentError.create(30101), null, this.callback);
                        CopyOnWriteArraySet activeSessions = ResponseIdStore.activeSessions;
                    }
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [BannerAdController] show Failed: ", e));
        }
    }

    @Override
    public final void loadAd(String bidId, Map<String, String> extraMap, boolean isAutoLoad) {
        if(!isAutoLoad && flowModel != null) {
            // The load time is recorded only for manual loads, under the same flow model unit id
            // that checkLoadPreconditions looks up, and before the work is handed to the parent.
            AdControllerUtil.updateLoadTimestamp(flowModel.getUnitId());
        }
        super.loadAd(bidId, extraMap, isAutoLoad);
    }

    /**
     * Show session
     */
    public final void showSession(AdSession2 session, String showId) {
        AdCallback callback = this.callback;
        // 检查 session 是否可展示
        if (AdControllerUtil.checkSessionReady(session)) {
            FlowContext flowContext = session.flowManager.flowContext;

            String currentAdId = (String) flowContext.get("current_used_ad_id");
            String currentAdSource = (String) flowContext.get("current_used_ad_source");
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    "Showing ad: " + currentAdId + " (source: " + currentAdSource + ")");

            // 将current_ad和show_id设置到context中
            flowContext.put("show_ad", flowContext.get("current_ad"));
            flowContext.put("show_id", showId);

            AdFlowManager adFlowManager = session.flowManager;
            // isShowPhase is set before the show scene starts, so steps in that scene can see they
            // are running during display.
            adFlowManager.flowContext.put("isShowPhase", Boolean.TRUE);
            adFlowManager.executeSceneById("show");
        } else {
            // 上报 show_failed 事件（使用原 show_id）
            ShowFailedDetailHelper.handleShowFailed(session, showId);

            if (callback != null) {
                // Without a callback, the failure is only reported through the show_failed event.
                showError(ComponentError.create(30101), null, this.callback);
                CopyOnWriteArraySet activeSessions = ResponseIdStore.activeSessions;
            }
        }
    }

    /**
     * 创建 Banner 视图并启动可见性跟踪
     */
    public final BannerView createBannerView(AdResponse adResponse, FlowContext flowContext) {
        // 320x50 dp is used only when there is no response; a response always gives its own render
        // size.
        int renderWidth = 320;
        int renderHeight = 50;
        if(adResponse != null) {
            renderWidth = adResponse.getRenderWidth();
            renderHeight = adResponse.getRenderHeight();
        }
        // 创建 bannerView
        BannerView bannerView = new BannerView(SdkContextHolder.getInstance().getContext());

        // 设置广告尺寸 - 转换为像素单位进行布局
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                Utils.dpToPx(renderWidth),
                Utils.dpToPx(renderHeight)
        );
        bannerView.setLayoutParams(layoutParams);

        // 获取 visibility 参数，优先使用服务器返回的，否则使用本地配置
        double finalVisibilityThreshold = adResponse == null ? -1.0 : adResponse.getVisibilityThreshold();
        if (finalVisibilityThreshold < 0.0) {
            finalVisibilityThreshold = SettingsManager.adTypeSetting.getConfig().visibilityThreshold;
        }
        // Duration falls back the same way: with no response, -1L is below 0, so the configured
        // visibilityDuration is used.
        long finalVisibilityDuration = adResponse == null ? -1L : adResponse.getVisibilityDuration();
        if (finalVisibilityDuration < 0L) {
            finalVisibilityDuration = SettingsManager.adTypeSetting.getConfig().visibilityDuration;
        }

        // 使用最终确定的参数
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                "    >> [BannerAdController] visibility threshold = " + finalVisibilityThreshold + "   duration = " + finalVisibilityDuration);
        // 创建可见性跟踪器，使用最终确定的阈值
        ViewVisibilityTracker tracker = new ViewVisibilityTracker(bannerView, finalVisibilityThreshold, finalVisibilityDuration, () -> {
            // When the visibility check passes, the view is stored in the context before
            // startPresenter, so the show path can find the rendered banner.
            try {
                flowContext.put("banner_content_view", bannerView);
                startPresenter(flowContext);
            } catch (Exception e) {
                // An exception from this step is logged and not passed to the tracker.
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        VideoErrorFormatter.format("    >> [BannerAdController] presenter start Failed: ", e));
            }
        });

        // 设置可见性跟踪器到 bannerView
        bannerView.setVisibilityTracker(tracker);

        // 暂存tracker引用，供 onAdShow 使用
        flowContext.put("banner_visible_tracker", tracker);

        // 启动可见性跟踪
        tracker.start();

        return bannerView;
    }

    @Override
    public final void onLeaveApp2(FlowContext flowContext) {
        AdCallback callback = this.callback;
        // Only a BannerAdCallback is told that the user left the app; with any other callback, or
        // none, no leave_app event is sent either.
        if (callback == null || !(callback instanceof BannerAdCallback)) {
            return;
        }
        ((BannerAdCallback) callback).onLeaveApp(buildIds(flowContext));

        // 上报 leave_app 事件
        try {
            TrackEvent builder = new TrackEvent(flowContext, "leave_app");
            TrackManager.getInstance().track(builder);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [AdController] trackLeaveApp Exception: ", e));
        }
    }

    @Override
    public final void onLoadFailed(FlowContext flowContext, ComponentError error) {
        // 显示错误回调
        showError(error, flowContext, callback);
        ResponseIdStore.releaseSession(flowContext);
    }

}
