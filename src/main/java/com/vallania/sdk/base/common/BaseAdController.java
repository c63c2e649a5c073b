/*
 * Base controller that turns developer and automatic load requests into flow loads, and reacts to
 * the flow's load, show, close and error events by calling the developer's callback and recording
 * tracking events. A load enters through loadAd. It keeps or merges the extra parameters and hands
 * them to doLoadAd, either directly or through a task on the executor. checkLoadPreconditions,
 * createContext and putBiddingIds gate a load and seed its FlowContext. The listener methods read
 * keys such as biddingRequestId, adSessionId, loadStartTime and is_auto_load from that context.
 * Show and close events may start an automatic reload, and restoreSession rebuilds a session
 * around a stored ad response.
 */
package com.vallania.sdk.base.common;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vallania.sdk.base.common.executor.TaskExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.base.common.util.AdControllerUtil;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.callbacks.AdCallback;
import com.vallania.sdk.callbacks.AdCallbacks;
import com.vallania.sdk.callbacks.AdCompleteCallback;
import com.vallania.sdk.callbacks.AdShowCallback;
import com.vallania.sdk.flow.AdFlowListener;
import com.vallania.sdk.flow.AdFlowManager;
import com.vallania.sdk.flow.FlowDispatcher;
import com.vallania.sdk.flow.api.TrackingApiProvider;
import com.vallania.sdk.flow.config.AdFlowConfig;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.flow.registry.ComponentRegistry;
import com.vallania.sdk.mobileads.controller.AbstractAdController;
import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseAdController extends AbstractAdController
        implements AdFlowListener {

    /**
     * Serial-load lock. checkLoadPreconditions rejects a load with error 20102 while it is true,
     * and onAdError clears it when a developer-initiated load fails with any other code.
     */
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public boolean isDevCall;
    /**
     * Mediation source name. trackLoadEvent overwrites it from the "source" load extra, and
     * createContext, onAdError and auto-load merging fall back to it.
     */
    public volatile String mediation;
    /**
     * Explicit mute choice: 0 is muted and 1 is sound on. -1, or any other value, means unset, so
     * getMuteState falls through to the global sound setting and then the server setting.
     */
    public int muteMode = -1;
    public AdCallback callback;
    /**
     * Auto-load bookkeeping passed to AdControllerUtil.canStartAutoLoad. lastAutoLoadTime is
     * stamped with elapsedRealtime right after each auto-load starts.
     */
    public final AtomicInteger autoLoadCount = new AtomicInteger(0);
    public volatile long lastAutoLoadTime = 0L;
    /**
     * Used by onAdError to deliver the developer's error callback on the main thread when the
     * error arrives on another thread.
     */
    public final Handler mainHandler = new Handler(android.os.Looper.getMainLooper());

    /** 用户自定义 load 参数副本 */
    public volatile HashMap loadExtra;

    public BaseAdController(int loadType, String ads) {
        super(loadType, ads);
    }

    public final BraneDorPresenter flowCallback = new BraneDorPresenter(this);

    // ==================== 初始化相关 ====================

    /**
     * 异步初始化 SDK 核心组件
     */
    public static void initFlow() {
        // 注册 SDK 核心组件
        FlowDispatcher dispatcher = FlowDispatcher.getInstance();
        // Builds a component registry over the context held by SdkContextHolder and registers the
        // shared dispatcher in it. The AdFlowConfig singleton is then fetched so that it is
        // created now, before a load needs it.
        ComponentRegistry prodRegistry = new ComponentRegistry(SdkContextHolder.getInstance().getContext());
        prodRegistry.register(dispatcher);
        // 提前初始化 AdFlowConfig
        AdFlowConfig.getInstance();
    }

    @Override
    public void onFlowEvent(String errorMsg, Object errorCode) {
        // 子类按需重写
    }

    // ==================== 公共回调构建 ====================

    /**
     * 从 FlowContext 中获取（或复用）已构建的 MaticooIds 实例
     * <p>
     * 上下文中已缓存 MaticooIds 时直接复用，否则按 unitId 与 biddingRequestId 新建。
     *
     * @param adContext FlowContext 上下文（可为 null）
     * @return MaticooIds 实例
     */
    public final MaticooIds buildIds(FlowContext adContext) {
        // Ids already stored under "maticooIds" (for example by putBiddingIds) are returned as
        // they are, so later changes such as setCreativeId land on the context's instance.
        // Otherwise a fresh instance is built on each call and is not stored back. Without a
        // context only the unit id is set, and a missing ad model gives an empty unit id.
        MaticooIds maticooIds;
        if (adContext != null) {
            Object cachedObj = adContext.get("maticooIds");
            if (cachedObj instanceof MaticooIds) {
                return (MaticooIds) cachedObj;
            }

            maticooIds = new MaticooIds();
            maticooIds.setUnitId(adModel != null ? adModel.getUnitId() : "");
            maticooIds.setBiddingRequestId((String) adContext.get("biddingRequestId"));
            return maticooIds;
        }

        maticooIds = new MaticooIds();
        maticooIds.setUnitId(adModel != null ? adModel.getUnitId() : "");
        return maticooIds;
    }

    /**
     * 泛化自定义扩展参数（仅校验类型，不做 key 白名单过滤）
     */
    private static HashMap copyLoadExtra(Map extraInfo) {
        // Keeps only entries with a non-null key whose value is a String, Number or Boolean, so
        // {"is_muted":"true","cb":someObject} becomes {"is_muted":"true"}. Null, empty or fully
        // filtered input yields null. A key that is not a String fails the cast, and the whole
        // copy then returns null after logging.
        if (extraInfo == null || extraInfo.isEmpty()) {
            return null;
        }
        try {
            HashMap result = new HashMap();
            for (Object entryObject : extraInfo.entrySet()) {
                Map.Entry entry = (Map.Entry) entryObject;
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                if (key == null) {
                    continue;
                }
                if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                    result.put(key, value);
                }
            }
            return result.isEmpty() ? null : result;
        } catch (Throwable t) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionFormatter.format("    >> [BaseAdController] copyLoadExtra Failed: ", t));
            return null;
        }
    }

    /**
     * 静音策略：load 请求参数 is_muted 优先于服务端配置
     * <p>
     * 约定：
     * <ul>
     *   <li>当 is_muted 缺失或非法时，保留服务端决策，不中断 load。</li>
     * </ul>
     */
    public final void applyMuteConfig(Map extra) {
        // Accepts a Boolean, or the strings "true" and "false" in any case with surrounding
        // spaces; for example " TRUE " means muted. Any other non-null value is logged and
        // ignored. When nothing valid is found, muteMode keeps its earlier value and getMuteState
        // still decides from the global and server settings.
        Boolean isMuted = null;
        try {
            if (extra != null) {
                Object raw = extra.get("is_muted");
                if (raw instanceof Boolean) {
                    isMuted = (Boolean) raw;
                } else if (raw instanceof String) {
                    String text = ((String) raw).trim();
                    if ("true".equalsIgnoreCase(text)) {
                        isMuted = Boolean.TRUE;
                    } else if ("false".equalsIgnoreCase(text)) {
                        isMuted = Boolean.FALSE;
                    }
                }
                if (isMuted == null && raw != null) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                            "    >> [VideoMuteConfig] ignore illegal is_muted = " + raw);
                }
            }
        } catch (Throwable t) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    ExceptionFormatter.format("    >> [VideoMuteConfig] parseMutedFromExtra Failed: ", t));
        }

        if (isMuted == null) {
            return;
        }
        // Muted maps to 0 and unmuted to 1, the same values getMuteState returns.
        setMuteMode(isMuted ? 0 : 1);
    }

    public final void trackLoadEvent(Map extra) {
        try {
            VallaniaLog.logDuration(8);
            TrackEvent loadEvent = new TrackEvent(null, "load");
            String id = adModel != null ? adModel.getUnitId() : "";
            // A "source" extra replaces the mediation field before the event is sent. Later
            // contexts, failure events and auto-load extras then carry this load's source.
            // Failures are logged instead of reaching the caller.
            if (extra != null && extra.containsKey("source")) {
                mediation = (String) extra.get("source");
            }
            loadEvent.unitId = id;
            TrackManager.getInstance().track(loadEvent.put("unit_id", id)
                    .put("is_dev_call", isDevCall)
                    .put("mediation", mediation)
            );
            VallaniaLog.logDuration(9);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [BaseAdController] trackLoadEvent Failed: ", e));
        }
    }

    @Override
    public void onAdLoaded(FlowContext adContext) {
    }

    @Override
    public void onAdReady(FlowContext adContext) {
    }

    @Override
    public void onAdClose(FlowContext adContext) {

        // The close callback and its tracking event run only when a callback is set. The auto-load
        // check and the destroy-time event run either way, and any failure is logged rather than
        // thrown.
        try {
            AdCallback currentAdCallback = getCallback();
            if (null != currentAdCallback) {
                currentAdCallback.onAdClose(buildIds(adContext));
                TrackManager.getInstance().track(new TrackEvent(adContext, "ad_close_callback"));
            }

            String currentBidId = adContext == null ? null : (String) adContext.get("biddingRequestId");
            // Passes 1 here where onAdShow passes 0. Because adStatus is true, loadAd merges the
            // saved developer extras instead of replacing them.
            if (AdControllerUtil.canStartAutoLoad(adContext, currentBidId, 1, autoLoadCount, lastAutoLoadTime)) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [BaseAdController] start autoLoad: onAdClose");
                // The auto-load timestamp is taken after loadAd returns, on the same
                // elapsedRealtime clock whose value is handed to canStartAutoLoad.
                loadAd(null, null, true);
                // 记录自动加载时间
                lastAutoLoadTime = SystemClock.elapsedRealtime();
            }

            TrackManager.getInstance().track(
                    new TrackEvent(adContext,"2000152").put("adview_destroy_time", System.currentTimeMillis())
            );
        } catch (Throwable throwable) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, ExceptionFormatter.format("onAdClose Failed：", throwable));
        }
    }

    public void onAdErrorBeforeCallback(FlowContext adContext) {
    }

    public AdCallback getCallback() {
        return callback;
    }

    /**
     * 仅在 SDK 未初始化时异步触发 initFlow()，不阻塞调用线程。
     */
    @Override
    public final void init() {
        // Initialization runs on the task executor so the caller is not blocked. Nothing is
        // scheduled once the SDK reports itself initialized.
        if (!VallaNiaAds.isSdkInitialized()) {
            TaskExecutor.execute(BaseAdController::initFlow, "AdController_Init");
        }
    }

    public final void onAdError(FlowContext adContext, ComponentError error) {
        // 回调上层业务前交由子类处理 FlowContext
        try {
            // The subclass hook runs first, and its exceptions are logged so they cannot stop the
            // callback and tracking below.
            onAdErrorBeforeCallback(adContext);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [BaseAdController] onAdErrorBeforeCallback Failed: ", e));
        }
        try {
            AdCallback currentAdCallback = this.callback;
            MaticooIds maticooIds = buildIds(adContext);
            // With no context the load counts as developer-initiated (FALSE). With a context that
            // lacks "is_auto_load" the value is null, so neither the lock release nor the callback
            // happens.
            Boolean isAutoLoad = adContext == null ? Boolean.FALSE : (Boolean) adContext.get("is_auto_load");
            if (isDevCall && isAutoLoad != null && !isAutoLoad && error.getErrorCode() != 20102) {
                // 开发者手动加载失败时释放加载锁（20102 本身由加载锁触发，不释放）
                loading.set(false);
            }
            // Only developer-initiated loads reach the developer's error callback, and auto-load
            // failures are only tracked. The callback runs directly on the main thread and is
            // otherwise posted to mainHandler.
            if (null != currentAdCallback && isDevCall && isAutoLoad != null && !isAutoLoad) {
                if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                    currentAdCallback.onAdError(maticooIds, error);
                } else {
                    mainHandler.post(() -> currentAdCallback.onAdError(maticooIds, error));
                }
            }
            // The ad response is read for the failure event and then removed from the context.
            AdResponse adResponse = adContext == null ? null : (AdResponse) adContext.get("adResponse");
            if (adContext != null) {
                adContext.remove("adResponse");
            }

            TrackEvent event = new TrackEvent(adResponse, adContext, "load_failed");
            event.setError(error);
            if (adContext != null) {
                String sid = (String) adContext.get("adSessionId");
                event.adSessionId = sid;
            }
            if (null != adModel) {
                event.unitId = adModel.getUnitId();
            }
            if(!TextUtils.isEmpty(mediation)){
                event.mediation = mediation;
            }
            // Duration is elapsedRealtime minus the context's loadStartTime; for example, start
            // 1000 and now 1500 give 500 ms. A null context uses 0 and reports duration 0.
            long loadStartTime = adContext == null ? 0L : (Long) adContext.get("loadStartTime");
            TrackManager.getInstance().track(event
                    .put("error_code", error == null ? 0 : error.getErrorCode())
                    .put("error_msg", error == null ? "" : error.getMessage() + " " + error.getInternalMessage())
                    .put("duration", loadStartTime > 0 ? SystemClock.elapsedRealtime() - loadStartTime : 0)
            );
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [BaseAdController] onAdError Failed: ", e));
        }
    }

    public final FlowContext createContext(String mediation) {
        FlowContext ctx = new FlowContext();
        // An empty argument falls back to the mediation field, and the key is left out when both
        // are empty.
        if (TextUtils.isEmpty(mediation)) {
            mediation = this.mediation;
        }
        if (!TextUtils.isEmpty(mediation)) {
            ctx.put("mediation", mediation);
        }
        if (adModel != null) {
            ctx.put("default_ad_model", adModel);
        }
        return ctx;
    }

    public final void putBiddingIds(FlowContext createContext, String requestId) {
        String unitId = adModel != null ? adModel.getUnitId() : "";
        // A null request id is stored as "". The ids object placed under "maticooIds" is the one
        // buildIds later returns for this context.
        if (requestId == null) {
            requestId = "";
        }
        createContext.put("biddingRequestId", requestId);
        createContext.put("maticooIds", new MaticooIds(requestId, false, unitId));
    }

    public boolean checkLoadPreconditions(String adg, boolean strict) {

        // Returns true when the load must stop, after reporting the reason through onAdError with
        // a null context, which counts as a developer load. The first failing check wins, in this
        // order: empty adg in strict mode 20103, missing unit id 20100, SDK not initialized 20101,
        // flow rejected 20110, load in progress 20102, no-fill cooldown 20109.
        if (strict && TextUtils.isEmpty(adg)) {
            onAdError(null, ComponentError.create(20103));
            return true;
        }
        if (adModel == null || TextUtils.isEmpty(adModel.getUnitId())) {
            onAdError(null, ComponentError.create(20100));
            return true;
        }

        // 4. SDK总开关校验
        if (!VallaNiaAds.isSdkInitialized()) {
            onAdError(null, ComponentError.create(20101));
            return true;
        }

        // 5. flow 总开关控制
        boolean reject = SettingsHolder.settings.isFlowRejected();
        if (reject) {
            onAdError(null, ComponentError.create(20110));
            return true;
        }

        // 1. 串行化Load防重
        if (loading.get()) {
            // Because this reports 20102, onAdError leaves the running load's lock in place.
            onAdError(null, ComponentError.create(20102));
            return true;
        }

        // 2. 冷却期校验
        boolean isNoFillCooldown = SettingsHolder.settings.isNoFillCooldown();
        if (isNoFillCooldown) {
            onAdError(null, ComponentError.create(20109));
            return true;
        }
        return false;
    }

    public abstract void doLoadAd(String ads, Map extra, boolean classType);

    public void loadAd(String ads, Map extra, boolean adStatus) {
        VallaniaLog.logDuration(5);
        // A developer load (adStatus false) replaces the saved extras with a filtered copy, and
        // null or fully filtered extras clear them. The unfiltered map is still what this load
        // passes on.
        if (!adStatus) {
            loadExtra = copyLoadExtra(extra);
        }
        if (adStatus) {
            // For an auto-load, saved extras are overlaid with the passed ones, so a passed key
            // wins, and mediation is added as "source" when absent. For example, saved
            // {"is_muted":"true"}, passed null and mediation "x" give
            // {"is_muted":"true","source":"x"}. An empty result becomes null.
            HashMap merged = new HashMap();
            Map baseExtra = loadExtra;
            if (baseExtra != null && !baseExtra.isEmpty()) {
                merged.putAll(baseExtra);
            }
            if (extra != null && !extra.isEmpty()) {
                try {
                    merged.putAll(extra);
                }catch (Throwable e){
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                            ExceptionFormatter.format("    >> [BaseAdController] buildAutoLoadExtra Failed: ", e));
                }

            }
            if (!TextUtils.isEmpty(mediation) && !merged.containsKey("source")) {
                merged.put("source", mediation);
            }
            extra = merged.isEmpty() ? null : merged;
        }
        // The "adLoad" settings flag is cleared before every load dispatch.
        SettingsHolder.settings.setFlag("adLoad", false);
        // When loadOnConfigThread is 1, the load goes to the executor wrapped in
        // StartConditionsInteractor. Otherwise doLoadAd runs on the calling thread.
        if (SettingsHolder.settings.config.loadOnConfigThread == 1) {
            VallaniaLog.logDuration(6);
            TaskExecutor.execute(
                    new StartConditionsInteractor(this,ads,extra,adStatus),
                    "loadAdByConfigThread");
        } else {
            VallaniaLog.logDuration(7);
            doLoadAd(ads, extra, adStatus);
        }
    }

    /**
     * 从缓存或内存加载广告时，统一上报 load_success 埋点。
     */
    public static void trackLoadSuccess(AdResponse adResponse, FlowContext adContext, String tagType) {
        try {
            TrackEvent successEvent = new TrackEvent(adResponse, adContext, "load_success");
            // campaign_id is always sent, while the event's campaignId field is filled only for
            // the "cached" and "memory" tags. Duration follows the same loadStartTime rule as load
            // failures.
            if ("cached".equals(tagType) || "memory".equals(tagType)) {
                successEvent.campaignId = adResponse == null ? "" : adResponse.getId();
            }
            successEvent.tagType = tagType;
            long loadStartTime = adContext == null ? 0L : (Long) adContext.get("loadStartTime");
            TrackManager.getInstance().track(successEvent
                    .put("campaign_id", adResponse == null ? "" : adResponse.getId())
                    .put("duration", loadStartTime > 0 ? SystemClock.elapsedRealtime() - loadStartTime : 0)
            );
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [BaseAdController] trackLoadSuccess Failed: ", e));
        }
    }

    public void setMuteMode(int muteState) {
        this.muteMode = muteState;
    }



    public int getMuteState() {
        // Resolution order: an explicit 0 or 1 from setMuteMode, then
        // SoundSettings.directPlaySound (true gives 1), then server muteSwitch, where 1 gives 0
        // and any other value gives 1. For example, muteMode -1, no sound setting and muteSwitch 1
        // give 0. A null config reads as muteSwitch 0 and so returns 1.
        if (muteMode == 0 || muteMode == 1) {
            return muteMode;
        }
        Boolean directPlaySound = SoundSettings.directPlaySound;
        if (directPlaySound != null) {
            return directPlaySound ? 1 : 0;
        }

        int muteState = SettingsHolder.settings.config == null ? 0 : SettingsHolder.settings.config.muteSwitch;
        if (muteState == 1) {
            return 0;
        } else {
            return 1;
        }
    }

    // ==================== 显示相关 ====================

    /**
     * 广告成功显示的回调处理
     */
    @Override
    public void onAdShow(FlowContext adContext) {
        // The developer callback, the imp_callback event and the status change need a callback.
        // The auto-load check and impression tracking below run even without one.
        AdCallback currentAdCallback = getCallback();
        if (null != currentAdCallback) {
            MaticooIds maticooIds = buildIds(adContext);

            ConcurrentHashMap registry = AdControllerUtil.lastLoadTimes;
            AdResponse adResponse = adContext != null ? (AdResponse) adContext.get("show_ad") : null;

            if (adResponse != null) {
                // When the context holds the shown ad under "show_ad", its creative id is copied
                // onto the ids before the callback receives them.
                maticooIds.setCreativeId(adResponse.getAdCreativeId());
            }

            currentAdCallback.onAdShow(maticooIds);

            TrackManager.getInstance().track(new TrackEvent(adContext, "imp_callback"));
            if (adContext != null) {
                AdResponse adResponse2 = (AdResponse) adContext.get("show_ad");
                if (adResponse2 != null) {
                    adResponse2.setStatus(2);
                }
            }
        }
        try {
            String currentBidId = adContext == null ? null : (String) adContext.get("biddingRequestId");
            // Same auto-load path as onAdClose, with 0 as the trigger argument. Failures here and
            // in impression tracking are logged, not thrown.
            if (AdControllerUtil.canStartAutoLoad(adContext, currentBidId, 0, autoLoadCount, lastAutoLoadTime)) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [BaseAdController] start autoLoad: onAdShow");
                loadAd(null, null, true);
                lastAutoLoadTime = SystemClock.elapsedRealtime();
            }

            // 上报展示埋点
            TrackManager.getInstance().track(new TrackEvent(adContext, "imp").putExtra("ire", AdContextUtils.resolveIre(adContext)));
            TrackingApiProvider.invoke(adContext, "trackAdImpression");

        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, VideoErrorFormatter.format("AdShow Failed：", e));
        }

    }

    public final void showError(ComponentError error, FlowContext context, AdCallback callback) {
        // A null context is replaced by one from createContext, so the ids and events still carry
        // mediation and the ad model.
        if (context == null) {
            context = createContext(mediation);
        }
        if (null != callback) {
            MaticooIds maticooIds = buildIds(context);
            // Only the first matching interface among AdCallbacks, AdShowCallback and
            // AdCompleteCallback is called. Any other callback type gets no show-error call, but
            // show_error_callback is still tracked.
            if (callback instanceof AdCallbacks) {
                ((AdCallbacks) callback).onShowError(maticooIds, error);
            } else if (callback instanceof AdShowCallback) {
                ((AdShowCallback) callback).onShowError(maticooIds, error);
            } else if (callback instanceof AdCompleteCallback) {
                ((AdCompleteCallback) callback).onShowError(maticooIds, error);
            }
            TrackManager.getInstance().track(new TrackEvent(context, "show_error_callback")
                    .put("error_code", error == null ? 0 : error.getErrorCode())
                    .put("error_msg", error == null ? "" : error.getMessage() + " " + error.getInternalMessage())
                    .setError(error)
            );
        }
        // show_failed is recorded for every show error, with or without a callback. A null error
        // is sent as code 0 with an empty message.
        TrackEvent event = new TrackEvent(context, "show_failed")
                .put("error_code", error == null ? 0 : error.getErrorCode())
                .put("error_msg", error == null ? "" : error.getMessage() + " " + error.getInternalMessage())
                .setError(error);
        TrackManager.getInstance().track(event);
    }

    /**
     * 从 AdResponse 恢复 AdSession，用于从数据库恢复广告时调用
     */
    public final AdSession2 restoreSession(AdResponse cachedAdResponse, String recoveryScene) {
        // Returns null for a null response or for any exception during conversion. Otherwise the
        // session reuses the response's stored load session id, or a new random UUID when that is
        // empty.
        if (cachedAdResponse == null) {
            return null;
        }

        try {
            String localSessionId = cachedAdResponse.getLoadSessionId();
            AdSession2 recoveredSession;
            if (!TextUtils.isEmpty(localSessionId)) {
                int playSound = getMuteState();
                recoveredSession = new AdSession2(localSessionId, playSound, this);
            } else {
                int playSound = getMuteState();
                String generatedSessionId = UUID.randomUUID().toString();
                recoveredSession = new AdSession2(generatedSessionId, playSound, this);
            }

            // 构建恢复广告的 FlowContext
            FlowContext adContext = new FlowContext();
            adContext.put("cached_ad_response", cachedAdResponse);
            adContext.put("adSessionId", recoveredSession.sessionId);
            adContext.put("loadStartTime", SystemClock.elapsedRealtime());
            // is_auto_load is set only when polling is 1. For other responses the key stays
            // absent, so a later onAdError for this context skips the developer callback and the
            // lock release.
            if (cachedAdResponse.getPolling() == 1) {
                adContext.put("is_auto_load", Boolean.TRUE);
            }
            adContext.put("load_campaign_status", "finish");
            adContext.put("recovered_from_database", Boolean.TRUE);
            adContext.put("is_hb", cachedAdResponse.isHB());
            adContext.put("recovery_scene", recoveryScene);
            adContext.put("recovery_time", System.currentTimeMillis());
            adContext.put("ad_source", "database_recovery");
            // Empty bidding ids are stored and then marked as cached, so buildIds on this context
            // returns that same cached instance.
            putBiddingIds(adContext, "");
            Object idsObj = adContext.get("maticooIds");
            if (idsObj instanceof MaticooIds) {
                ((MaticooIds) idsObj).setCache(true);
            }

            // The session's flow manager and the new context are linked in both directions. The
            // manager also receives this controller, the ad model and the current mute state from
            // getMuteState.
            AdFlowManager adFlowManager = recoveredSession.flowManager;
            adFlowManager.flowContext = adContext;
            adContext.adFlowManager = adFlowManager;
            adFlowManager.adModel = adModel;
            adFlowManager.callbackDispatcher = this;
            adFlowManager.loadState = getMuteState();

            String successMsg = "Successfully converted AdResponse to AdSession: " + recoveredSession.sessionId;
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, successMsg);
            return recoveredSession;

        } catch (Exception e) {
            String errorMsg = "Failed to convert AdResponse to AdSession";
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, errorMsg, e);
            return null;
        }
    }
}
