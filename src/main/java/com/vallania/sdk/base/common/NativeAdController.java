/*
 * Loads and shows native ads through a per-load FlowContext tied to a new AdSession2 and its
 * FlowManager. doLoadAd builds the context and starts the flow. For a developer load that is not
 * an auto load, onAdComplete2 stores the ad as "show_ad" and hands a NativeAdImpl to an
 * AdCompleteCallback. startVisibilityCheck picks a view and starts a ViewVisibilityTracker, which
 * calls performShow to run the flow's "show" step. onAdShow then waits on that tracker before
 * dispatching the show. The shared loading flag stops overlapping developer loads; it is cleared
 * on completion or on a load exception, but not for auto loads.
 */
package com.vallania.sdk.base.common;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.ads.nativead.NativeAd;
import com.vallania.sdk.base.common.executor.TaskExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.logging.VallaniaLog.AdLogEvent;
import com.vallania.sdk.base.common.setting.AdTypeSetting;
import com.vallania.sdk.base.common.setting.AdTypeSettingHolder;
import com.vallania.sdk.base.common.setting.AdTypeSettingUpdateTask;
import com.vallania.sdk.base.common.setting.AdUnitSetting;
import com.vallania.sdk.base.common.setting.AdUnitSettingHolder;
import com.vallania.sdk.base.common.setting.AdUnitSettingUpdateTask;
import com.vallania.sdk.base.common.setting.SdkSettings;
import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.base.common.util.AdControllerUtil;
import com.vallania.sdk.base.common.util.ShowFailedDetailHelper;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.callbacks.AdCallback;
import com.vallania.sdk.callbacks.AdCompleteCallback;
import com.vallania.sdk.flow.FlowManager;
import com.vallania.sdk.flow.components.helper.ViewVisibilityTracker;
import com.vallania.sdk.flow.components.nativead.NativeAdImpl;
import com.vallania.sdk.flow.components.nativead.NativeViewHolder;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.mobileads.adflow.AdFlowModel;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public final class NativeAdController extends BaseAdController {
    public NativeAdController(String str) {
        // Ad type code 4 is passed to the base class and reused as AdType.fromInt(4) for the
        // type-settings refresh, which runs on TaskExecutor; if scheduling fails it is only
        // logged, so construction still succeeds.
        super(4, str);
        try {
            AdTypeSetting adTypeSetting = AdTypeSettingHolder.INSTANCE;
            TaskExecutor.execute(new AdTypeSettingUpdateTask(adTypeSetting, AdType.fromInt(4)), "AdTypeSetting_checkUpdate");
        } catch (Exception e) {
            VallaniaLog.log(AdLogEvent.CUSTOM_WITH_THROWABLE, "    >> [NativeAdController] checkUpdate failed", e);
        }
    }

    @Override
    public final boolean checkLoadPreconditions(String str, boolean z) {
        try {
            if (super.checkLoadPreconditions(str, z)) {
                return true;
            }
        } catch (Exception unused) {
        }
        return false;
    }

    @Override
    public final void onAdLoaded2(FlowContext flowContext) {
    }

    @Override
    public final void onAdShow(FlowContext flowContext) {
        ViewVisibilityTracker viewVisibilityTracker = null;
        Object tracker = flowContext != null ? flowContext.get("native_visible_tracker") : null;
        if (tracker instanceof ViewVisibilityTracker) {
            viewVisibilityTracker = (ViewVisibilityTracker) tracker;
        }
        if (viewVisibilityTracker == null) {
            VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [NativeAdController] onAdShow - tracker is null, dispatch now");
            dispatchShow(flowContext);
            return;
        }
        // Dispatch the show once the tracked view has been visible long enough
        viewVisibilityTracker.setFinishCallback(() -> dispatchShow(flowContext));
    }

    @Override
    public final int getMuteState() {
        int muteState = this.muteMode;
        if (muteState != 0 && muteState != 1) {
            SdkSettings sdkSettings = SettingsHolder.INSTANCE;
            muteState = (sdkSettings.config == null || sdkSettings.config.muteSetting == 1) ? 0 : 1;
        }
        return muteState;
    }

    @Override
    public final void onAdComplete2(FlowContext flowContext) {
        // A null context counts as not auto-loaded. A context without "is_auto_load" gives null,
        // which skips both the flag reset and the callback.
        Boolean isAutoLoadObj = flowContext == null ? Boolean.FALSE : (Boolean) flowContext.get("is_auto_load");
        // Only developer, non-auto loads release the loading flag, so an auto load finishing does
        // not free a developer load still in flight.
        if (this.isDevCall && isAutoLoadObj != null && !isAutoLoadObj.booleanValue()) {
            this.loading.set(false);
        }
        try {
            // first is the response passed to load-success tracking; second is the source string.
            Pair adWithSource = AdControllerUtil.getAdWithSource(flowContext);
            String source = (String) adWithSource.second;
            AdCallback adCallback = this.callback;
            if (adCallback != null && this.isDevCall && isAutoLoadObj != null && !isAutoLoadObj.booleanValue()) {
                CopyOnWriteArraySet responseIds = ResponseIdStore.ids;
                if (adCallback instanceof AdCompleteCallback) {
                    AdResponse adResponse;
                    try {
                        // The ad is exposed as "show_ad" only when the session passes the ready
                        // check; startVisibilityCheck later reads "show_ad" before "current_ad".
                        if (flowContext != null && AdControllerUtil.checkSessionReady((AdSession2) flowContext.get("ad_session"))) {
                            adResponse = (AdResponse) flowContext.get("current_ad");
                            flowContext.put("show_ad", adResponse);
                        } else {
                            adResponse = null;
                        }
                    } catch (Exception e) {
                        Object[] objArr = new Object[1];
                        objArr[0] = VideoErrorFormatter.format("    >> [NativeAdController] obtainShowAd Failed: ", e);
                        VallaniaLog.log(AdLogEvent.CUSTOM, objArr);
                        adResponse = null;
                    }
                    // A null response means the session was not ready or the lookup threw; both
                    // report 20105.
                    if (adResponse != null) {
                        NativeAdImpl nativeAd = new NativeAdImpl(this, flowContext, adResponse);
                        MaticooIds ids = buildIds(flowContext);
                        // The creative ID is attached to the ids before the callback receives
                        // them.
                        ids.setCreativeId(adResponse.getAdCreativeId());
                        ((AdCompleteCallback) adCallback).onAdComplete(ids, nativeAd);
                        BaseAdController.trackLoadSuccess((AdResponse) adWithSource.first, flowContext, source);
                    } else {
                        onAdError(flowContext, ComponentError.createCustomInternalMsg(20105, "native_obtain_show_ad_failed"));
                    }
                }
            }
        } catch (Exception e2) {
            VallaniaLog.log(AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [NativeAdController] onAdComplete Failed: ", e2));
        }
    }

    /**
     * Called either right away from onAdShow or from the tracker's finish callback; it clears this
     * context's stored response IDs after the base show handling.
     */
    public final void dispatchShow(FlowContext flowContext) {
        super.onAdShow(flowContext);
        ResponseIdStore.clear(flowContext);
    }

    /**
     * A "show" event with a fresh show_id is tracked before any check, so failed attempts are
     * tracked too. The unit ID comes from the built ids, else from adFlowModel, else "".
     */
    public final void performShow(FlowContext flowContext) {
        AdCallback adCallback = this.callback;
        try {
            String showId = UUID.randomUUID().toString();
            TrackManager trackManager = TrackManager.getInstance();
            TrackEvent trackEvent = new TrackEvent(flowContext, "show").putParam("show_id", showId);
            MaticooIds ids = buildIds(flowContext);
            String unitId;
            if (!TextUtils.isEmpty(ids.getUnitId())) {
                unitId = ids.getUnitId();
            } else {
                AdFlowModel adFlowModel = this.adFlowModel;
                unitId = adFlowModel != null ? adFlowModel.getUnitId() : "";
            }
            trackManager.track(trackEvent.putParam("unit_id", unitId));
            // When the SDK is not initialized, error 30108 is reported only if a callback is set;
            // otherwise the call ends silently.
            if (!VallaNiaAds.isSdkInitialized()) {
                if (adCallback != null) {
                    onLoadError(null, ComponentError.create(30108));
                    return;
                }
            } else {
                AdSession2 adSession2 = (AdSession2) flowContext.get("ad_session");
                if (AdControllerUtil.checkSessionReady(adSession2)) {
                    // The show_id is copied into the session's own context, so events from the
                    // show step carry the same ID as the tracked event.
                    FlowContext flowContext2 = adSession2.flowManager.flowContext;
                    if (flowContext2 != null) {
                        flowContext2.put("show_id", showId);
                    }
                    FlowManager flowManager = adSession2.flowManager;
                    // The show-phase flag is set before the "show" step runs.
                    flowManager.flowContext.put("isShowPhase", Boolean.TRUE);
                    flowManager.execute("show");
                    return;
                }
                // An unready session records a failure detail under this showId and then reports
                // 30101.
                ShowFailedDetailHelper.handleShowFailed(adSession2, showId);
                if (adCallback != null) {
                    onLoadError(null, ComponentError.create(30101));
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [NativeAdController] show Failed: ", e));
        }
    }

    @Override
    public final void loadAd(String str, Map<String, String> map, boolean z) {
        // Only developer loads with a flow model refresh the unit's load timestamp; auto loads
        // leave it unchanged.
        if (!(z || this.adFlowModel == null)) {
            AdControllerUtil.updateLoadTimestamp(this.adFlowModel.getUnitId());
        }
        super.loadAd(str, map, z);
    }

    @Override
    public final void doLoadAd(String str, Map<String, String> map, boolean z) {
        // Auto loads skip the loading flag. A developer load must flip the flag from false to true
        // atomically, so a second developer load during one in flight is rejected with 20102.
        if (z || this.loading.compareAndSet(false, true)) {
            FlowContext flowContext = new FlowContext();
            try {
                AdFlowModel adFlowModel = this.adFlowModel;
                if (adFlowModel != null) {
                    String unitId = adFlowModel.getUnitId();
                    AdType adType = AdType.fromInt(this.adFlowModel.adType);
                    AdUnitSetting adUnitSetting = AdUnitSettingHolder.INSTANCE;
                    // The unit-settings refresh is queued on TaskExecutor and does not hold up the
                    // load.
                    TaskExecutor.execute(new AdUnitSettingUpdateTask(adUnitSetting, unitId, adType), "AdUnitSetting_checkUpdate");
                }
                int muteState = getMuteState();
                String sessionId = UUID.randomUUID().toString();
                // The session ID is also stored under "adSessionId", so the context and the
                // session share one ID.
                AdSession2 adSession2 = new AdSession2(sessionId, muteState, this);
                flowContext.put("adSessionId", sessionId);
                flowContext.put("ad_session", adSession2);
                putBiddingIds(flowContext, str);
                flowContext.put("loadStartTime", Long.valueOf(SystemClock.elapsedRealtime()));
                flowContext.put("load_campaign_status", "init");
                flowContext.put("extraMap", map);
                if (map != null && map.containsKey("can_close_ad")) {
                    flowContext.put("can_close_ad", map.get("can_close_ad"));
                }
                if (!TextUtils.isEmpty(this.mediation)) {
                    flowContext.put("mediation", this.mediation);
                }
                flowContext.put("is_auto_load", Boolean.valueOf(z));
                FlowManager flowManager = adSession2.flowManager;
                // The context and the flow manager are linked both ways, and the model is
                // assigned, before startAdFlow starts the flow.
                flowManager.flowContext = flowContext;
                flowContext.flowManager = flowManager;
                flowManager.adModel = this.adFlowModel;
                flowManager.startAdFlow();
                // Only auto loads track a "load" event here, marked with is_dev_call false.
                if (z) {
                    TrackEvent trackEvent = new TrackEvent(flowContext, "load");
                    MaticooIds ids = buildIds(flowContext);
                    String unitId;
                    if (!TextUtils.isEmpty(ids.getUnitId())) {
                        unitId = ids.getUnitId();
                    } else {
                        unitId = this.adFlowModel != null ? this.adFlowModel.getUnitId() : "";
                    }
                    trackEvent.unitId = unitId;
                    TrackManager.getInstance().track(trackEvent.putParam("unit_id", unitId).putParam("is_dev_call", Boolean.FALSE));
                }
            } catch (Exception e) {
                Object[] objArr = new Object[1];
                objArr[0] = VideoErrorFormatter.format("    >> [NativeAdController] loadAd Failed: ", e);
                VallaniaLog.log(AdLogEvent.CUSTOM, objArr);
                // After a failure, a developer load releases the flag so the next load is not
                // rejected with 20102.
                if (!z) {
                    this.loading.set(false);
                }
            }
        } else {
            onAdError(null, ComponentError.create(20102));
        }
    }

    /**
     * The view is chosen in order: the holder's view, then the first of its views list, then
     * fallbackView. If none exists, 30111 is reported when a callback is set.
     */
    public final void startVisibilityCheck(FlowContext flowContext, NativeViewHolder nativeViewHolder) {
        try {
            AdCallback adCallback = this.callback;
            View view = nativeViewHolder.view;
            if (view == null) {
                List views = nativeViewHolder.views;
                if (views != null && !views.isEmpty()) {
                    view = (View) nativeViewHolder.views.get(0);
                }
            }
            if (view == null) {
                view = nativeViewHolder.fallbackView;
            }
            if (view == null) {
                if (adCallback != null) {
                    onLoadError(null, ComponentError.create(30111));
                }
                return;
            }
            AdResponse adResponse2 = null;
            if (flowContext != null) {
                adResponse2 = (AdResponse) flowContext.get("show_ad");
                if (adResponse2 == null) {
                    adResponse2 = (AdResponse) flowContext.get("current_ad");
                }
            }
            // A negative threshold from the ad, or no ad at all, falls back to the ad type's
            // visibility default. For example, an ad threshold of -1.0 uses the configured
            // default.
            double d = adResponse2 != null ? adResponse2.getVisibilityThreshold() : -1.0d;
            if (d < 0.0d) {
                d = AdTypeSettingHolder.INSTANCE.getVisibilityConfig().threshold;
            }
            AdResponse adResponse3 = null;
            if (flowContext != null) {
                adResponse3 = (AdResponse) flowContext.get("show_ad");
                if (adResponse3 == null) {
                    adResponse3 = (AdResponse) flowContext.get("current_ad");
                }
            }
            // Duration follows the same rule: the ad's value if it is non-negative, otherwise the
            // type default.
            long duration = adResponse3 != null ? adResponse3.getVisibilityDuration() : -1L;
            if (duration < 0L) {
                duration = AdTypeSettingHolder.INSTANCE.getVisibilityConfig().duration;
            }
            VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [NativeAdController] visibility threshold = " + d + "   duration = " + duration);
            // The tracker calls performShow through its callback. It is stored in the context so
            // that onAdShow can later attach its finish callback.
            ViewVisibilityTracker viewVisibilityTracker = new ViewVisibilityTracker(view, d, duration, () -> performShow(flowContext));
            flowContext.put("native_visible_tracker", viewVisibilityTracker);
            viewVisibilityTracker.start();
        } catch (Exception e) {
            VallaniaLog.log(AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [NativeAdController] startViewVisibleCheck Failed: ", e));
        }
    }

    @Override
    public final void onLoadError(FlowContext flowContext, ComponentError componentError) {
        showError(componentError, flowContext, this.callback);
        if (flowContext != null) {
            try {
                flowContext.put("native_destroy_type", "show_error");
                Object nativeAd = flowContext.get("native_ad");
                if (nativeAd instanceof NativeAd) {
                    ((NativeAd) nativeAd).destroy();
                }
            } catch (Exception e) {
                Object[] objArr = new Object[1];
                objArr[0] = VideoErrorFormatter.format("    >> [NativeAdController] destroy Failed: ", e);
                VallaniaLog.log(AdLogEvent.CUSTOM, objArr);
            }
        }
        ResponseIdStore.clear(flowContext);
    }
}
