/*
 * Decides whether a loaded ad response is ready to show. A method name from a flow action selects
 * one of several readiness checks, and the result is sent to a callback as either a Boolean or a
 * Throwable. Each request resolves to an AdResponse, taken from the action parameters or the flow
 * context, or to a placement id that is looked up through the session holder. The quick check only
 * tests expiry. The full check reads switches from a config object and runs expiry, asset
 * download, optional render and custom field conditions in that order, stopping at the first
 * failure and writing a failure reason into the flow context. The instance keeps the scene config
 * cached in its fields for up to an hour between calls.
 */
package com.vallania.sdk.flow.api;

import android.text.TextUtils;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.AdSessionHolder;
import com.vallania.sdk.base.common.IAdSessionHolder;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.AdAssetChecker;
import com.vallania.sdk.base.common.util.AdControllerUtil;
import com.vallania.sdk.base.common.util.ErrorInfo;
import com.vallania.sdk.base.common.util.ShowFailedDetailHelper;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.config.AdFlowConfig;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ActionRequest;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class IsReadyApiProvider implements ApiProvider {

    // 缓存isReady配置，避免重复读取
    public JSONObject cachedConfig = null;
    /**
     * Wall-clock millis of the last config refresh; the starting value of 0 together with a null
     * cachedConfig makes the first getIsReadyConfig call load the config.
     */
    public long cacheTimestamp = 0L;
    /**
     * 60 * 60 * 1000 = 3,600,000 ms; a cached config older than this is reloaded on the next
     * getIsReadyConfig call.
     */
    private static final long CACHE_EXPIRY_TIME = 60 * 60 * 1000L; // 60分钟缓存过期时间

    /**
     * Dispatches on methodName and answers through resultCallback with a Boolean verdict or a
     * Throwable, depending on the branch. showingState only matters for "checkWithConfig", where
     * it becomes the fromShow flag given to the asset checker.
     */
    @Override
    public final void execute(String methodName, Object object, ActionRequest actionRequest,
                        FlowContext flowContext, boolean showingState, ApiResultCallback resultCallback) {

        // Anything that escapes the switch is only logged here and the callback is not called. For
        // example, a null methodName makes the string switch throw, and the caller then gets no
        // answer.
        try {
            // 1. 解析参数
            HashMap<String, Object> params = new HashMap<String, Object>();
            // Parameters are merged in this order, so action parameters win on duplicate keys. If
            // object holds unitId "a" and actionRequest.params holds unitId "b", the merged map
            // has "b".
            if (object instanceof Map<?, ?>) {
                params.putAll((Map<? extends String, ?>) object);
            }
            if (actionRequest != null && actionRequest.params != null) {
                params.putAll(actionRequest.params);
            }

            // 2. 根据方法名调用不同的检查逻辑
            switch (methodName) {
                // "check" builds its config from the inline literal rather than the cached scene
                // config. If parsing throws, the empty-object fallback leaves performIsReadyCheck
                // on its defaults: expiry and download on, render and custom off.
                case "check":
                    try {
                        AdResponse adResponse = extractAdResponse(params, flowContext);
                        if (adResponse == null) {
                            // A missing response is reported as an IllegalArgumentException here,
                            // whereas "checkFromMemory" reports plain false for the same case.
                            if (resultCallback != null) resultCallback.onResult(new IllegalArgumentException("AdResponse is null"));
                            return;
                        }
                        JSONObject isReadyConfig;
                        try {
                            isReadyConfig = new JSONObject("\"isReady\": {\n" +
                                    "        \"sceneId\": \"is_ready_scene\",\n" +
                                    "        \"sceneName\": \"广告就绪检查\",\n" +
                                    "        \"priority\": 1,\n" +
                                    "        \"isReadyConfig\": {\n" +
                                    "          \"checkExpire\": true,\n" +
                                    "          \"checkDownload\": true,\n" +
                                    "          \"checkRender\": false,\n" +
                                    "          \"checkInstall\": true,\n" +
                                    "          \"checkCustom\": true,\n" +
                                    "          \"customConditions\": [\n" +
                                    "            {\n" +
                                    "              \"type\": \"field_check\",\n" +
                                    "              \"field\": \"mAdType\",\n" +
                                    "              \"operator\": \"equals\",\n" +
                                    "              \"expectedValue\": \"rewarded_video\"\n" +
                                    "            }\n" +
                                    "          ]\n" +
                                    "        }\n" +
                                    "      },\n");
                        } catch (Exception innerEx) {
                            isReadyConfig = new JSONObject();
                        }
                        // flowContext is passed so that a failing step can record its stash code
                        // and ready_check_error_msg for the caller to read.
                        boolean isReady = performIsReadyCheck(adResponse, isReadyConfig, flowContext, false);
                        if (resultCallback != null) resultCallback.onResult(isReady);
                    } catch (Exception e) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "checkIsReady failed", e);
                        if (resultCallback != null) resultCallback.onResult(e);
                    }
                    break;
                // Uses the hour-long cached scene config and forwards showingState as fromShow.
                case "checkWithConfig":
                    checkWithConfig(params, flowContext, showingState, resultCallback);
                    break;
                // Only expiry is tested. Every failure, including a missing response or an
                // exception, is reported as false and never as a Throwable.
                case "checkFromMemory":
                    try {
                        AdResponse adResponse = extractAdResponse(params, flowContext);
                        if (adResponse == null) {
                            if (resultCallback != null) resultCallback.onResult(false);
                            return;
                        }
                        boolean isReady = quickCheck(adResponse);
                        if (resultCallback != null) resultCallback.onResult(isReady);
                    } catch (Exception e) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "checkIsReadyFromMemory failed", e);
                        if (resultCallback != null) resultCallback.onResult(false);
                    }
                    break;
                // Works by placement id instead of a response object; an empty or unresolved id is
                // reported as an exception before the session lookup is tried.
                case "checkFromDatabase":
                    try {
                        String placementId = extractUnitId(params, flowContext);
                        if (TextUtils.isEmpty(placementId)) {
                            if (resultCallback != null) resultCallback.onResult(new IllegalArgumentException("PlacementId is empty"));
                            return;
                        }
                        checkFromDatabaseSync(placementId, resultCallback);
                    } catch (Exception e) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "checkIsReadyFromDatabase failed", e);
                        if (resultCallback != null) resultCallback.onResult(e);
                    }
                    break;
                case "checkForShow":
                    checkForShow(params, flowContext, resultCallback);
                    break;
                case "checkForDeveloper":
                    checkForDeveloper(params, flowContext, resultCallback);
                    break;
                // Unknown method names are logged and answered with an IllegalArgumentException
                // that carries the name.
                default:
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "not support method:" + methodName);
                    if (resultCallback != null) resultCallback.onResult(new IllegalArgumentException("not support method:" + methodName));
                    break;
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [IsReadyApiProvider] execute failed: ", e));
        }
    }

    /**
     * Prefers an active session and runs the full check with the cached scene config and this flow
     * context. When no active session exists, it falls back to checkFromDatabaseSync, which uses
     * the inline config and no flow context, so that path records no failure reason.
     */
    public final void checkForShow(HashMap<String, Object> params, FlowContext flowContext, ApiResultCallback resultCallback) {
        try {
            String placementId = extractUnitId(params, flowContext);
            if (TextUtils.isEmpty(placementId)) {
                if (resultCallback != null) resultCallback.onResult(new IllegalArgumentException("PlacementId is empty"));
                return;
            }
            AdResponse adResponse = findAdResponseFromActiveSessions(placementId);
            if (adResponse == null) {
                // The flow context is not forwarded here, so a failure on this path leaves
                // ready_check_error_msg unset.
                checkFromDatabaseSync(placementId, resultCallback);
                return;
            }
            JSONObject isReadyConfig = getIsReadyConfig();
            boolean isReady = performIsReadyCheck(adResponse, isReadyConfig, flowContext, false);
            if (resultCallback != null) resultCallback.onResult(isReady);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "checkIsReadyForShow failed", e);
            if (resultCallback != null) resultCallback.onResult(e);
        }
    }

    /**
     * An explicit String "unitId" parameter wins. Otherwise the unitId field is read reflectively
     * from the "default_ad_model" object in the flow context. Returns null when neither source
     * yields a value.
     */
    public static String extractUnitId(HashMap<String, Object> params, FlowContext flowContext) {
        try {
            Object unitIdObj = params.get("unitId");
            if (unitIdObj instanceof String) return (String) unitIdObj;
            Object adModel = flowContext.get("default_ad_model");
            if (adModel != null) {
                // getDeclaredField only searches the model's own class, not its superclasses;
                // setAccessible allows reading a private field.
                java.lang.reflect.Field field = adModel.getClass().getDeclaredField("unitId");
                field.setAccessible(true);
                // A non-String field value raises ClassCastException, which is caught below and
                // yields null. A null flowContext also ends up here as a caught exception.
                return (String) field.get(adModel);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [IsReadyApiProvider] extractUnitId failed: ", e));
        }
        return null;
    }

    /**
     * Uses only the quick expiry check. When no active session exists for the placement, it starts
     * an ad request and answers later from the load listener instead of before returning.
     */
    public final void checkForDeveloper(HashMap<String, Object> params, FlowContext flowContext, ApiResultCallback resultCallback) {
        try {
            String placementId = extractUnitId(params, flowContext);
            if (TextUtils.isEmpty(placementId)) {
                if (resultCallback != null) resultCallback.onResult(new IllegalArgumentException("PlacementId is empty"));
                return;
            }
            AdResponse adResponse = findAdResponseFromActiveSessions(placementId);
            if (adResponse == null) {
                // The callback fires from the listener after requestAd completes, so callers must
                // not expect a result by the time execute returns.
                AdSessionHolder.INSTANCE.get().requestAd(placementId, new IAdSessionHolder.AdSessionLoadListener() {
                    @Override
                    public void onAdSessionLoad(Object sessions) {
                        // Only a non-empty ArrayList counts as a loaded result; its first element
                        // is cast to AdResponse and quick-checked. Any other payload answers
                        // false.
                        if (sessions instanceof ArrayList && !((ArrayList<?>) sessions).isEmpty()) {
                            AdResponse response = (AdResponse) ((ArrayList<?>) sessions).get(0);
                            boolean isReady = quickCheck(response);
                            if (resultCallback != null) resultCallback.onResult(isReady);
                        } else {
                            if (resultCallback != null) resultCallback.onResult(false);
                        }
                    }
                    @Override
                    public void onAdSessionLoadFailed(Throwable e) {
                        // A null throwable is replaced by a generic exception, so on load failure
                        // the callback always receives a non-null Throwable.
                        if (resultCallback != null) resultCallback.onResult(e != null ? e : new Exception("Load failed"));
                    }
                });
                return;
            }
            boolean isReady = quickCheck(adResponse);
            if (resultCallback != null) resultCallback.onResult(isReady);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "checkIsReadyForDeveloper failed", e);
            if (resultCallback != null) resultCallback.onResult(e);
        }
    }

    /**
     * Returns the first entry of findSessions called with 1 and the placement id. Returns null on
     * an empty list or on any exception, and callers then choose their own fallback.
     */
    public static AdResponse findAdResponseFromActiveSessions(String placementId) {
        try {
            ArrayList<AdResponse> sessions = AdSessionHolder.INSTANCE.get().findSessions(1, placementId);
            if (!sessions.isEmpty()) return sessions.get(0);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "findAdResponseFromActiveSessions failed", e);
        }
        return null;
    }

    /**
     * Takes the first entry from findSessions called with 10 and runs the full check with the
     * inline-literal config. An empty list or any exception answers false, never a Throwable.
     */
    public static void checkFromDatabaseSync(String placementId, ApiResultCallback resultCallback) {
        try {
            ArrayList<AdResponse> adResponses = AdSessionHolder.INSTANCE.get().findSessions(10, placementId);
            if (!adResponses.isEmpty()) {
                AdResponse adResponse = adResponses.get(0);
                JSONObject isReadyConfig = null;
                try {
                    isReadyConfig = new JSONObject("\"isReady\": {\n" +
                            "        \"sceneId\": \"is_ready_scene\",\n" +
                            "        \"sceneName\": \"广告就绪检查\",\n" +
                            "        \"priority\": 1,\n" +
                            "        \"isReadyConfig\": {\n" +
                            "          \"checkExpire\": true,\n" +
                            "          \"checkDownload\": true,\n" +
                            "          \"checkRender\": false,\n" +
                            "          \"checkInstall\": true,\n" +
                            "          \"checkCustom\": true,\n" +
                            "          \"customConditions\": [\n" +
                            "            {\n" +
                            "              \"type\": \"field_check\",\n" +
                            "              \"field\": \"mAdType\",\n" +
                            "              \"operator\": \"equals\",\n" +
                            "              \"expectedValue\": \"rewarded_video\"\n" +
                            "            }\n" +
                            "          ]\n" +
                            "        }\n" +
                            "      },\n");
                } catch (Exception innerEx) {
                    isReadyConfig = new JSONObject();
                }
                // A null flow context skips every fail-stash and ready_check_error_msg write, and
                // the TrackEvent objects are built with a null context.
                boolean isReady = performIsReadyCheck(adResponse, isReadyConfig, null, false);
                if (resultCallback != null) resultCallback.onResult(isReady);
            } else {
                if (resultCallback != null) resultCallback.onResult(false);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "checkIsReadyFromDatabaseSync failed", e);
            if (resultCallback != null) resultCallback.onResult(false);
        }
    }

    /**
     * Expiry is the only criterion. The argument must be non-null, because the first log line
     * calls getId and a null would throw NullPointerException to the caller.
     */
    public static boolean quickCheck(AdResponse adResponse) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "IsReadyApiProvider >> [IsReadyApiProvider] Quick check for adResponse = " + adResponse.getId());
        if (adResponse.isExpire()) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "IsReadyApiProvider >> [IsReadyApiProvider] Campaign is expired");
            return false;
        }
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "IsReadyApiProvider >> [IsReadyApiProvider] Quick check passed, isReady = true");
        return true;
    }

    /**
     * Runs the full check with the cached scene config. Exceptions that escape, such as those from
     * extraction or from the log line before performIsReadyCheck's own try block, set the
     * "check.invoke" stash and an error message before the Throwable is reported.
     */
    public final void checkWithConfig(HashMap<String, Object> params, FlowContext flowContext, boolean fromShow, ApiResultCallback resultCallback) {

        try {
            AdResponse adResponse = extractAdResponse(params, flowContext);
            if (adResponse == null) {
                if (resultCallback != null) resultCallback.onResult(new IllegalArgumentException("AdResponse is null"));
                return;
            }
            JSONObject isReadyConfig = getIsReadyConfig();
            boolean isReady = performIsReadyCheck(adResponse, isReadyConfig, flowContext, fromShow);
            if (resultCallback != null) resultCallback.onResult(isReady);
        } catch (Exception e) {
            if (flowContext != null) {
                ShowFailedDetailHelper.setFailStash(flowContext, "check.invoke");
                flowContext.put("ready_check_error_msg", "checkWithConfig exception: " + e.getMessage());
            }
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "checkIsReadyWithConfig failed", e);
            if (resultCallback != null) resultCallback.onResult(e);
        }
    }


    /**
     * Reloads when nothing is cached or the cache is older than 3,600,000 ms. For example, with a
     * cache time of 1,000,000, a call at 4,600,000 still returns the cache because the difference
     * is not greater than the limit, while a call at 4,600,001 reloads. The result is never null.
     */
    public final JSONObject getIsReadyConfig() {
        long currentTime = System.currentTimeMillis();
        if (cachedConfig == null || (currentTime - cacheTimestamp) > CACHE_EXPIRY_TIME) {
            JSONObject config = null;
            try {
                // The scene named "isReady" is read, and only its nested "isReadyConfig" object is
                // kept, because performIsReadyCheck expects checkExpire and the other switches at
                // the top level.
                JSONObject sceneConfig = AdFlowConfig.getInstance().getSceneConfig("isReady");
                if (sceneConfig != null) {
                    config = sceneConfig.optJSONObject("isReadyConfig");
                }
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to read isReady config", e);
            }
            // A failed or missing scene lookup leaves config null here, and the block below then
            // replaces it.
            cachedConfig = config;
            if (cachedConfig == null) {
                try {
                    cachedConfig = new JSONObject("\"isReady\": {\n" +
                            "        \"sceneId\": \"is_ready_scene\",\n" +
                            "        \"sceneName\": \"广告就绪检查\",\n" +
                            "        \"priority\": 1,\n" +
                            "        \"isReadyConfig\": {\n" +
                            "          \"checkExpire\": true,\n" +
                            "          \"checkDownload\": true,\n" +
                            "          \"checkRender\": false,\n" +
                            "          \"checkInstall\": true,\n" +
                            "          \"checkCustom\": true,\n" +
                            "          \"customConditions\": [\n" +
                            "            {\n" +
                            "              \"type\": \"field_check\",\n" +
                            "              \"field\": \"mAdType\",\n" +
                            "              \"operator\": \"equals\",\n" +
                            "              \"expectedValue\": \"rewarded_video\"\n" +
                            "            }\n" +
                            "          ]\n" +
                            "        }\n" +
                            "      },\n");
                } catch (Exception ignored) {
                    // An empty object makes performIsReadyCheck fall back to its optBoolean
                    // defaults.
                    cachedConfig = new JSONObject();
                }
            }
            // The timestamp is updated even when a fallback config was stored, so a missing scene
            // config is looked up again only after the hour passes.
            cacheTimestamp = currentTime;
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "IsReadyApiProvider >> [IsReadyApiProvider] Refreshed isReady config cache");
        }
        return cachedConfig;
    }

    /**
     * Runs the enabled steps in order (expiry, download, render, custom) and returns false at the
     * first failure. Each failing step writes a stash code and ready_check_error_msg when a flow
     * context exists. Any exception inside the try, including one caused by a null config, becomes
     * stash "check.isready" and false. The getId log call sits before the try, so a null
     * adResponse throws to the caller.
     */
    public static boolean performIsReadyCheck(AdResponse adResponse, JSONObject config, FlowContext flowContext, boolean fromShow) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "IsReadyApiProvider >> [IsReadyApiProvider] Full check for adResponse = " + adResponse.getId());
        try {
            // Expiry checking defaults to on when the key is absent. The message appends
            // getValidTime, so a valid time of 3600000 produces "expired 3600000ms".
            if (config.optBoolean("checkExpire", true)) {
                if (adResponse.isExpire()) {
                    if (flowContext != null) {
                        ShowFailedDetailHelper.setFailStash(flowContext, "expire");
                        flowContext.put("ready_check_error_msg", "expired " + adResponse.getValidTime() + "ms");
                    }
                    TrackManager.getInstance().track(new TrackEvent(adResponse, flowContext, "ad_expire"));
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "IsReadyApiProvider >> [IsReadyApiProvider] Campaign is expired");
                    return false;
                }
            }

            if (config.optBoolean("checkDownload", true)) {
                // fromShow is forwarded to the asset checker. The returned ErrorInfo provides the
                // success flag, the message text through describe, and extra event data through
                // report.
                ErrorInfo downloadCheck = AdAssetChecker.checkAdResources(adResponse, fromShow);
                if (!downloadCheck.success) {
                    if (flowContext != null) {
                        ShowFailedDetailHelper.setFailStash(flowContext, "download");
                        flowContext.put("ready_check_error_msg", downloadCheck.describe());
                    }
                    // Tracking has its own try block, so a tracking error is only logged and the
                    // step still returns false with the "download" stash instead of ending in the
                    // outer "check.isready" handler.
                    try {
                        TrackEvent fail = new TrackEvent(adResponse, flowContext, "ad_download_fail");
                        downloadCheck.report(fail);
                        TrackManager.getInstance().track(fail);
                    } catch (Exception trackEx) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "IsReadyApiProvider >> [IsReadyApiProvider] trackAdDownloadFail failed: " + trackEx);
                    }
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "IsReadyApiProvider >> [IsReadyApiProvider] Download not ready");
                    return false;
                }
            }

            // The render step defaults to off. When it is on, this step fails only when reading
            // the template URL throws; the failure is stashed as "render" and tracked as
            // ad_render_fail.
            if (config.optBoolean("checkRender", false)) {
                try {
                    boolean hasTemplate = !TextUtils.isEmpty(adResponse.getTemplateUrl());
                } catch (Exception e) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "checkRenderReady failed", e);
                    if (flowContext != null) {
                        ShowFailedDetailHelper.setFailStash(flowContext, "render");
                        flowContext.put("ready_check_error_msg", "render not ready");
                    }
                    TrackManager.getInstance().track(new TrackEvent(adResponse, flowContext, "ad_render_fail"));
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "IsReadyApiProvider >> [IsReadyApiProvider] Render not ready");
                    return false;
                }
            }

            boolean checkInstall = config.optBoolean("checkInstall", false);

            ConcurrentHashMap lastLoadTimes = AdControllerUtil.lastLoadTimes;
            // Custom conditions are evaluated only when checkCustom is true, and the default here
            // is false. A failure sets the "custom" stash but sends no track event, unlike the
            // earlier steps.
            if (config.optBoolean("checkCustom", false) && !checkCustom(adResponse, config)) {
                if (flowContext != null) {
                    ShowFailedDetailHelper.setFailStash(flowContext, "custom");
                    flowContext.put("ready_check_error_msg", "custom check failed");
                }
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "IsReadyApiProvider >> [IsReadyApiProvider] Custom check failed");
                return false;
            }
        } catch (Exception e) {
            if (flowContext != null) {
                ShowFailedDetailHelper.setFailStash(flowContext, "check.isready");
                flowContext.put("ready_check_error_msg", "IsReady exception: " + e.getMessage());
            }
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [IsReadyApiProvider] performIsReadyCheck failed: ", e));
            return false;
        }

        // Reached only when every enabled step passed or was switched off.
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "IsReadyApiProvider >> [IsReadyApiProvider] All checks passed, isReady = true");
        return true;
    }


    /**
     * Reads "customConditions" from the same config object that holds the switches. A missing
     * array passes, and all conditions must hold. For example, the condition field "mAdType",
     * operator "equals", expectedValue "rewarded_video" passes when getAdType returns
     * "rewarded_video".
     */
    public static boolean checkCustom(AdResponse adResponse, JSONObject config) {
        try {
            JSONArray customConditions = config.optJSONArray("customConditions");

            if (customConditions == null) return true;
            for (int i = 0; i < customConditions.length(); i++) {
                // A non-object array entry makes getJSONObject throw, and the catch turns that
                // into a failed check.
                JSONObject condition = customConditions.getJSONObject(i);
                String type = condition.optString("type");
                String field = condition.optString("field");
                // operator defaults to "equals" when absent. An entry with an empty field is
                // skipped and neither passes nor fails the set.
                String operator = condition.optString("operator", "equals");
                Object expectedValue = condition.opt("expectedValue");
                if (TextUtils.isEmpty(field)) continue;
                Object actualValue = getFieldValue(adResponse, field);
                if (!evaluateCondition(actualValue, operator, expectedValue)) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "IsReadyApiProvider >> [IsReadyApiProvider] Custom condition failed: " + field + " " + operator + " " + expectedValue);
                    return false;
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "checkCustomConditions failed", e);
            return false;
        }
        return true;
    }

    /**
     * A null actual value matches only a null expected value. Otherwise the operator is applied,
     * and any exception, such as a null expected value with "contains", yields false.
     */
    public static boolean evaluateCondition(Object actualValue, String operator, Object expectedValue) {
        if (actualValue == null) return expectedValue == null;
        try {
            switch (operator) {
                case "equals":
                    // Object.equals compares type as well as value, so an Integer 1 does not equal
                    // a Double 1.0 and the condition fails.
                    return actualValue.equals(expectedValue);
                case "not_equals":
                    return !actualValue.equals(expectedValue);
                case "contains":
                    return actualValue.toString().contains(expectedValue.toString());
                case "not_contains":
                    return !actualValue.toString().contains(expectedValue.toString());
                case "greater_than":
                    // Both sides must be Numbers and are compared as doubles. For example, an
                    // actual 0.05 against an expected 0.01 gives true, and a String on either side
                    // gives false.
                    if (actualValue instanceof Number && expectedValue instanceof Number) {
                        return ((Number) actualValue).doubleValue() > ((Number) expectedValue).doubleValue();
                    }
                    return false;
                case "less_than":
                    if (actualValue instanceof Number && expectedValue instanceof Number) {
                        return ((Number) actualValue).doubleValue() < ((Number) expectedValue).doubleValue();
                    }
                    return false;
                case "empty":
                    // "empty" and "not_empty" ignore the expected value and test the actual
                    // value's string form.
                    return TextUtils.isEmpty(actualValue.toString());
                case "not_empty":
                    return !TextUtils.isEmpty(actualValue.toString());
                case "starts_with":
                    return actualValue.toString().startsWith(expectedValue.toString());
                case "ends_with":
                    return actualValue.toString().endsWith(expectedValue.toString());
                default:
                    // Unrecognised operators fall back to equality.
                    return actualValue.equals(expectedValue);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [IsReadyApiProvider] evaluateCondition failed: ", e));
            return false;
        }
    }

    /**
     * Maps condition field names to AdResponse getters. "mEndCardUrl" and "mTemplateUrl" both read
     * getTemplateUrl, and "mImpurl" reads getImpurls. Any other name goes to a reflective getter
     * lookup, and a failed lookup returns null, which then matches only a null expected value.
     */
    public static Object getFieldValue(AdResponse adResponse, String fieldName) {
        if (adResponse == null) return null;
        switch (fieldName) {
            case "mId":
                return adResponse.getId();
            case "mExpire":
                return adResponse.getExpire();
            case "mCreateTime":
                return adResponse.getCreateTime();
            case "mStatus":
                return adResponse.getStatus();
            case "mAdGroupId":
                return adResponse.getAdGroupId();
            case "mExtendType":
                return adResponse.getExtendType();
            case "mBundle":
                return adResponse.getBundle();
            case "mAdType":
                return adResponse.getAdType();
            case "mPrice":
                return adResponse.getPrice();
            case "mAdUnitId":
                return adResponse.getAdUnitId();
            case "mCountdown":
                return adResponse.getCountdown();
            case "mVideoDuration":
                return adResponse.getVideoDuration();
            case "mImpurl":
                return adResponse.getImpurls();
            case "mMediaFile":
                return adResponse.getMediaFile();
            case "mEndCardUrl":
                return adResponse.getTemplateUrl();
            case "mTemplateUrl":
                return adResponse.getTemplateUrl();
            default:
                try {
                    // Fall back to the bean getter: "mFoo" -> "getFoo"
                    String propertyName = fieldName.startsWith("m") && fieldName.length() > 1 ? fieldName.substring(1) : fieldName;
                    String methodName = "get" + propertyName.substring(0, 1).toUpperCase() + propertyName.substring(1);
                    // getMethod finds only public getters that take no arguments, including
                    // inherited ones.
                    java.lang.reflect.Method method = adResponse.getClass().getMethod(methodName);
                    return method.invoke(adResponse);
                } catch (Exception e) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "IsReadyApiProvider >> [IsReadyApiProvider] Failed to get field value: " + fieldName);
                    return null;
                }
        }
    }

    /**
     * Prefers an AdResponse under "adResponse" in the parameters, then the same key in the flow
     * context. A value of another type in the context throws ClassCastException, and a null
     * flowContext throws NullPointerException; both are caught and return null, which each caller
     * treats in its own way.
     */
    public static AdResponse extractAdResponse(HashMap<String, Object> params, FlowContext flowContext) {
        try {
            Object responseObj = params.get("adResponse");
            if (responseObj instanceof AdResponse) {
                return (AdResponse) responseObj;
            }
            AdResponse contextResponse = (AdResponse) flowContext.get("adResponse");
            return contextResponse;
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [IsReadyApiProvider] extractAdResponse failed: ", e));
            return null;
        }
    }
}
