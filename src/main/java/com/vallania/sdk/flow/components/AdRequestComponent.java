/*
 * Runs the ad request step of an ad loading flow by reading the ad model, polling flag, session id
 * and extras from the flow context and the ad config, building an AdLoader and starting it with
 * loadNextStep(). The loader's listener records tracking events whose duration is measured from
 * requestStartTime, then either stores the response in the context and calls handleAdSuccess, or
 * turns the network error category into a ComponentError for handleAdFailure. Any exception during
 * setup also ends in handleAdFailure with code 20106. Success clears the stored failure count and
 * time, while failure marks load_campaign_status as finish and, for codes 20105 and 20110, changes
 * shared settings first.
 */
package com.vallania.sdk.flow.components;

import android.os.SystemClock;
import android.text.TextUtils;

import com.maticoo.sdk.ad.video.LogMessageUtil;
import com.vallania.sdk.base.common.AdType;
import com.vallania.sdk.base.common.ExceptionFormatter;
import com.vallania.sdk.base.common.ResponseIdStore;
import com.vallania.sdk.base.common.SdkContextHolder;
import com.vallania.sdk.base.common.authority.AuthorityManager;
import com.vallania.sdk.base.common.campaign.CampaignErrorUtil;
import com.vallania.sdk.base.common.executor.TaskExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.prefs.PrefKeys;
import com.vallania.sdk.base.common.prefs.PreferenceWriter;
import com.vallania.sdk.base.common.setting.AdSettingFlags;
import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.base.common.util.JsonMapUtil;
import com.vallania.sdk.base.network.AdLoadListener;
import com.vallania.sdk.base.network.AdLoader;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.MaticooBidHelper;
import com.vallania.sdk.base.network.Networking;
import com.vallania.sdk.base.network.SdkNetworkError;
import com.vallania.sdk.base.network.volley.VolleyError;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ActionExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.mobileads.adflow.AdFlowModel;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registered under the scene name "ad_request" with the BACKGROUND thread mode, so execute is
 * expected to run off the main thread.
 */
@SceneComponent(value = "ad_request", threadMode = SceneComponent.ThreadMode.BACKGROUND)
public class AdRequestComponent extends BaseComponent implements IComponent {

    /**
     * Elapsed-realtime stamp taken just before the loader starts; both listener callbacks subtract
     * it from the current time to report "duration" in milliseconds, so it must be set before
     * loadNextStep().
     */
    public long requestStartTime;

    @Override
    public final void execute(FlowContext context, ActionExecutor executor, JSONObject adConfig) {
        try {
            VallaniaLog.logDuration(23);
            this.adConfig = adConfig;

            // A null config throws here and is caught by the outer catch, which reports code 20106
            // with the message "Failed to execute campaign request ad config cannot be null".
            if (adConfig == null) {
                throw new IllegalStateException("ad config cannot be null");
            }

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    "    >> [AdRequestComponent] thread name-->" + Thread.currentThread().getName());

            AuthorityManager.getInstance();

            // A missing model or one of another type makes this line throw, which also ends in the
            // outer catch and a 20106 failure.
            AdFlowModel model = (AdFlowModel) context.get("default_ad_model");
            String placementId = model.getPlacementId();
            AdType adType = AdType.fromValue(model.adTypeValue);
            VallaniaLog.logDuration(24);
            Map<String, Object> paramsMap = new HashMap<>();
            // The has() check keeps a missing key from being unboxed; a present value that is not
            // a Boolean throws and ends in the 20106 failure path.
            boolean isPolling = context.has("is_auto_load") && (Boolean) context.get("is_auto_load");
            int polling = isPolling ? 1 : 0;
            paramsMap.put("polling", polling);
            // The customData entries are merged after "polling" is set, so a customData key named
            // "polling" replaces the flag, while "sdk_request_id" is put afterwards and always
            // wins over a customData entry of that name.
            JSONObject requestParametersConfig = adConfig.optJSONObject("requestParameters");
            if (requestParametersConfig != null) {
                JSONObject customDataConfig = requestParametersConfig.optJSONObject("customData");
                Map<String, String> customDataMap = JsonMapUtil.toMap(customDataConfig);
                paramsMap.putAll(customDataMap);
            }
            Object sdkRequestId = context.get("adSessionId");
            paramsMap.put("sdk_request_id", sdkRequestId);
            // The extra map is read and then removed from the context, so it is handed to this
            // loader and to the load_request tracking event only.
            Map<String, String> ext = (Map<String, String>) context.get("extraMap");
            context.remove("extraMap");
            VallaniaLog.logDuration(25);
            // Create the ad loader for this request
            final AdLoader adLoader = new AdLoader(adType, placementId,
                    SdkContextHolder.getInstance().getContext(),
                    (String) context.get("biddingRequestId"),
                    paramsMap, ext);
            VallaniaLog.logDuration(26);
            // The listener is attached before loadNextStep() so that neither outcome of the
            // request is missed; both callbacks close over context and executor from this call.
            adLoader.adLoadListener = new AdLoadListener() {
                @Override
                public void onSuccess(AdResponse response) {
                    VallaniaLog.logDuration(27);
                    TrackEvent properties = new TrackEvent(response, context, "request_success")
                            .put("response_status", "success")
                            .put("duration", SystemClock.elapsedRealtime() - requestStartTime);
                    TrackManager.getInstance().track(properties);
                    try {
                        // The header-bidding flag is 1 when a non-empty biddingRequestId is in the
                        // context, otherwise 0.
                        response.setIsHB(TextUtils.isEmpty((CharSequence) context.get("biddingRequestId")) ? 0 : 1);
                        boolean isAutoLoad = context.has("is_auto_load") && (Boolean) context.get("is_auto_load");
                        int isPolling = isAutoLoad ? 1 : 0;
                        response.setPolling(isPolling);
                        // The response and its ad type are published in the context for later flow
                        // components before the executor is told to proceed.
                        context.put("adResponse", response);
                        context.put("adType", response.getAdType());
                        // Only non-polling (manual) loads record the response id; auto-loaded
                        // responses are not added to ResponseIdStore.
                        if (isPolling == 0) {
                            ResponseIdStore.put(context, response.getId());
                        }
                        VallaniaLog.logDuration(28);
                        try {
                            VallaniaLog.logDuration(29);
                            handleAdSuccess(context, executor);
                        } catch (Exception e) {
                            // An exception inside handleAdSuccess is reported as failure 20106
                            // with the exception message appended.
                            handleAdFailure(context,
                                    ComponentError.createCustomInternalMsg(20106, "handleAdSuccess error " + e.getMessage()), executor);
                        }
                    } catch (Exception e) {
                        // An exception in the steps before handleAdSuccess is only logged here; no
                        // success or failure callback is sent from this path.
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "AdRequestComponent",
                                LogMessageUtil.build("[AdRequestComponent] adlistener onSuccess callback failed :", e));
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    VallaniaLog.logDuration(30);
                    // The failure event's message comes from getErrorMessage, which uses default
                    // code messages rather than the exact text passed to handleAdFailure below.
                    TrackEvent event = new TrackEvent(context, "request_failed").put("error_msg",
                            getErrorMessage(error)).put("duration", SystemClock.elapsedRealtime() - requestStartTime);
                    TrackManager.getInstance().track(event);
                    TrackManager.getInstance().track(new TrackEvent(context, "load_lifecycle").put("site", "request_failed"));
                    try {
                        if (error instanceof SdkNetworkError) {
                            SdkNetworkError sdkNetworkError = (SdkNetworkError) error;
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                                    "[AdRequestComponent]  error :" + sdkNetworkError.getMessage());
                            // The error's reason is mapped to a category, and each handled
                            // category selects a fixed ComponentError code; categories without a
                            // case fall to default and use code 20108.
                            int category = CampaignErrorUtil.getCategory(sdkNetworkError.reason);
                            switch (category) {
                                case 1:
                                    // For example, category 1 with an empty message becomes code
                                    // 20105 with "unknown_no_fill", which also makes
                                    // handleAdFailure reset SettingsHolder.
                                    String errorMessage = sdkNetworkError.getMessage();
                                    if (TextUtils.isEmpty(errorMessage)) {
                                        errorMessage = "unknown_no_fill";
                                    }
                                    handleAdFailure(context, ComponentError.createCustomInternalMsg(20105, errorMessage), executor);
                                    break;
                                case 2:
                                    handleAdFailure(context, ComponentError.create(20107), executor);
                                    break;
                                case 3:
                                    // Code 20110 is the one that makes handleAdFailure call
                                    // AdSettingFlags.setUser402(true).
                                    handleAdFailure(context, ComponentError.create(20110), executor);
                                    break;
                                case 5:
                                    // Unlike the other cases, this one reads the message through
                                    // the VolleyError reference; it is the same object as
                                    // sdkNetworkError.
                                    String errorMsg = error.getMessage();
                                    if (TextUtils.isEmpty(errorMsg)) {
                                        errorMsg = "parse ad response error";
                                    }
                                    handleAdFailure(context, ComponentError.createCustomInternalMsg(20115, errorMsg), executor);
                                    break;
                                case 8:
                                    String error1 = sdkNetworkError.getMessage();
                                    // Category 8 is the only case built with createCustomMsg
                                    // instead of createCustomInternalMsg.
                                    handleAdFailure(context, ComponentError.createCustomMsg(20104, error1), executor);
                                    break;
                                case 9:
                                    handleAdFailure(context, ComponentError.create(20114), executor);
                                    break;
                                case 10:
                                    handleAdFailure(context, ComponentError.create(20125), executor);
                                    break;
                                case 11:
                                    handleAdFailure(context, ComponentError.create(20126), executor);
                                    break;
                                case 12:
                                    handleAdFailure(context, ComponentError.create(20127), executor);
                                    break;
                                case 13:
                                    handleAdFailure(context, ComponentError.create(20128), executor);
                                    break;
                                case 14:
                                    handleAdFailure(context,
                                            ComponentError.createCustomInternalMsg(20129, TaskExecutor.describe()), executor);
                                    break;
                                case 15:
                                    String error2 = sdkNetworkError.getMessage();
                                    handleAdFailure(context, ComponentError.createCustomInternalMsg(20130, error2), executor);
                                    break;
                                case 16:
                                    handleAdFailure(context, ComponentError.create(20131), executor);
                                    break;
                                case 17:
                                    String message = sdkNetworkError.getMessage();
                                    handleAdFailure(context, ComponentError.createCustomInternalMsg(20132, message), executor);
                                    break;
                                default:
                                    String errorMsg2;
                                    if (!TextUtils.isEmpty(error.getMessage())) {
                                        errorMsg2 = error.getMessage();
                                    } else {
                                        errorMsg2 = "SDKNetworkError msg is null";
                                    }
                                    handleAdFailure(context, ComponentError.createCustomInternalMsg(20108, errorMsg2), executor);
                                    break;
                            }
                        } else {
                            String errorMsg3;
                            // Errors that are not SdkNetworkError, including null, become code
                            // 20106; the null check is needed here because instanceof is false for
                            // null.
                            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                                errorMsg3 = error.getMessage();
                            } else {
                                errorMsg3 = "network error msg is null";
                            }
                            handleAdFailure(context, ComponentError.createCustomInternalMsg(20106, errorMsg3), executor);
                        }
                        VallaniaLog.logDuration(31);
                    } catch (Exception e) {
                        // Any exception while classifying the error still ends the step with a
                        // 20106 failure so the flow receives a callback.
                        handleAdFailure(context, ComponentError.createCustomInternalMsg(20106, e.getMessage()), executor);
                    }
                }
            };

            // Any ad type other than BANNER, NATIVE, REWARDED_VIDEO or SPLASH is reported with the
            // format label "INTERSTITIAL".
            trackRequestStart(context, adLoader, adType == AdType.BANNER ? "BANNER" : adType == AdType.NATIVE ? "NATIVE" : adType == AdType.REWARDED_VIDEO ? "REWARDED_VIDEO" : adType == AdType.SPLASH ? "SPLASH" : "INTERSTITIAL", ext);
            requestStartTime = SystemClock.elapsedRealtime();
            // Each connectivity state change reports the wait count and the main-thread and
            // network-thread block counters, then calls Networking.reset() once those values have
            // been read into the event.
            Networking.setNetworkMonitorCallback(state -> {
                TrackEvent event = new TrackEvent(context, TrackEvent.network_stats).
                        put(TrackEvent.wait_for_connectivity_cnt, Networking.getWaitConnectivityCount()).
                        put(TrackEvent.status, state == NetworkState.CONNECTED ? "CONNECTED" : "DISCONNECTED").
                        put(TrackEvent.main_thread_block_ms, Networking.getMainBlockMs()).
                        put(TrackEvent.block_count, Networking.getMainThreadBlockCount()).
                        put(TrackEvent.network_thread_block_ms, Networking.getNetworkThreadBlockMs()).
                        put(TrackEvent.network_block_count, Networking.getNetworkThreadBlkCount());

                TrackManager.getInstance().track(event);
                Networking.reset();
            });
            // Starts the request; the outcome arrives later through the listener set above, not
            // through a return value.
            adLoader.loadNextStep();
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "AdRequestComponent",
                    ExceptionFormatter.format("[AdRequestComponent] Failed to execute campaign request :", e));
            handleAdFailure(context, ComponentError.createCustomInternalMsg(20106, "Failed to execute campaign request " + e.getMessage()), executor);
        }
    }

    // Message reported with the request_failed tracking event
    private static String getErrorMessage(VolleyError error) {
        // Each handled category returns the default message of the code that onErrorResponse uses
        // for it, except category 8, which returns the raw network message. Categories 14 and 15
        // have no case here, so they return the error's own message or "SDKNetworkError msg is
        // null".
        try {
            if (error instanceof SdkNetworkError) {
                SdkNetworkError sdkNetworkError = (SdkNetworkError) error;
                switch (CampaignErrorUtil.getCategory(sdkNetworkError.reason)) {
                    case 1:
                        return ComponentError.getDefaultMessage(20105);
                    case 2:
                        return ComponentError.getDefaultMessage(20107);
                    case 3:
                        return ComponentError.getDefaultMessage(20110);
                    case 5:
                        return ComponentError.getDefaultMessage(20115);
                    case 8:
                        return sdkNetworkError.getMessage();
                    case 9:
                        return ComponentError.getDefaultMessage(20114);
                    case 10:
                        return ComponentError.getDefaultMessage(20125);
                    case 11:
                        return ComponentError.getDefaultMessage(20126);
                    case 12:
                        return ComponentError.getDefaultMessage(20127);
                    case 13:
                        return ComponentError.getDefaultMessage(20128);
                    case 16:
                        return ComponentError.getDefaultMessage(20131);
                    case 17:
                        return ComponentError.getDefaultMessage(20132);
                    default:
                        return TextUtils.isEmpty(error.getMessage()) ? "SDKNetworkError msg is null" : error.getMessage();
                }
            }
            return error != null && !TextUtils.isEmpty(error.getMessage()) ? error.getMessage() : "network error msg is null";
        } catch (Exception e) {
            // Any exception while building the message is not rethrown; its own message is
            // returned instead.
            return e.getMessage();
        }
    }

    /**
     * Sends the load_request event with the request URL, ad format label and the extras converted
     * by MaticooBidHelper; failures are only logged so tracking never stops the request.
     */
    public static void trackRequestStart(FlowContext context, AdLoader adLoader, String adType, Map<String, String> ext) {
        try {
            // When the loader has no current request, the URL is sent as an empty string.
            String loadUrl = (adLoader.currentRequest == null) ? "" : adLoader.currentRequest.getUrl();
            TrackEvent put = new TrackEvent(context, "load_request")
                    .put("request_url", loadUrl)
                    .put("ad_format", adType)
                    .putJson("requestExtra", MaticooBidHelper.toRequestExtraJson(ext));

            TrackManager.getInstance().track(put);
        } catch (Throwable error) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "AdRequestComponent",
                    ExceptionFormatter.format("[AdRequestComponent] trackAdRequestStart failed :", error));
        }
    }


    /**
     * Moves the flow forward and then clears the persisted failure count and failure time; the
     * counters are written only after executor.proceed() returns.
     */
    public final void handleAdSuccess(FlowContext context, ActionExecutor executor) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AdRequestComponent] success");
        executor.proceed();

        // reset the stored failure state after a successful request
        PreferenceWriter.put(PrefKeys.FAIL_COUNT, 0);
        PreferenceWriter.put(PrefKeys.FAIL_TIME, 0L);
    }

    /**
     * Reports the failure to the flow through notifyCallback with a false result, after applying
     * the side effects tied to specific error codes.
     */
    public final void handleAdFailure(FlowContext context, ComponentError error, IComponent.ComponentCallback callback) {
        try {
            if (error != null && error.getErrorCode() == 20105) {
                // Code 20105 resets the shared settings held by SettingsHolder.INSTANCE before the
                // callback runs.
                SettingsHolder.INSTANCE.reset();
            }
            if (error != null && error.getErrorCode() == 20110) {
                AdSettingFlags.setUser402(true);
            }
            // The status is written before notifyCallback so that whatever handles the failure
            // already sees load_campaign_status as finish.
            context.put("load_campaign_status", "finish");
            notifyCallback(callback, false, error, context);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "AdRequestComponent",
                    "[AdRequestComponent] ad request failed :" + error.getMessage());
        } catch (Exception e) {
            // Exceptions from the callback or the logging are only logged, so this method never
            // throws back into the listener or execute.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    LogMessageUtil.build("    >> [AdRequestComponent] onError Failed: ", e));
        }
    }
}
