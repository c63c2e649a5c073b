/*
 * Static helpers that decide whether an ad may be auto-loaded or shown, and record why not.
 * checkSessionReady calls selectAdResponse. That method clears the previous failure stash, tries
 * the network response under the flow-context key "adResponse", then the one under
 * "cached_ad_response", and runs each through isAdResponseReady. isAdResponseReady asks the
 * provider registered as "IsReady", or a new IsReadyApiProvider, and reads its verdict back from a
 * callback. Reasons, error messages and valid times go into the shared FlowContext so
 * ShowFailedDetailHelper can report them later, while canStartAutoLoad gates auto-loading on
 * settings, network type, a count and an interval.
 */
package com.vallania.sdk.base.common.util;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.AdSession2;
import com.vallania.sdk.base.common.AdType;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.metadata.MetadataHolder;
import com.vallania.sdk.base.common.setting.AdUnitSettingManager;
import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.AdFlowManager;
import com.vallania.sdk.flow.api.ApiProvider;
import com.vallania.sdk.flow.api.ApiRegistry;
import com.vallania.sdk.flow.api.IsReadyApiProvider;
import com.vallania.sdk.flow.context.FlowContext;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AdControllerUtil {
    /**
     * Maps an id to the wall-clock time in milliseconds of its last load; it is concurrent so
     * updateLoadTimestamp can run on several threads, with putIfAbsent settling races on first
     * insert.
     */
    public static final ConcurrentHashMap<String, AtomicLong> lastLoadTimes = new ConcurrentHashMap<>();

    /**
     * Returns true when an auto-load may start; the checks run in order and the first one that
     * fails returns false. A non-empty errorMsg, disabled flags, an empty type list or an adType
     * not in that list each block. A current "show_ad" that is a banner or banner video returns
     * true at once, skipping the network, count and interval checks and leaving autoLoadCount
     * untouched. Any exception returns false.
     */
    public static boolean canStartAutoLoad(FlowContext flowContext, String errorMsg, int adType, AtomicInteger autoLoadCount, long lastLoadTime) {
        try{
            if (!TextUtils.isEmpty(errorMsg)) {
                return false;
            }
            if(SettingsHolder.flags.isDisabled()){
                return false;
            }
            int[] autoLoadTypes = SettingsHolder.flags.config.autoLoadTypes;
            if(autoLoadTypes == null || autoLoadTypes.length <= 0){
                return false;
            }
            boolean hasMatch = false;
            for(int type : autoLoadTypes){
                if(type == adType){
                    hasMatch = true;
                    break;
                }
            }
            if(!hasMatch){
                return false;
            }

            AdResponse showAd = (AdResponse) flowContext.get("show_ad");
            boolean isCurrentBannerAd = showAd != null && (showAd.isBannerAdType() || showAd.isBannerVideoAdType());

            if (isCurrentBannerAd) {
                return true;
            }

            int networkLoadMode = SettingsHolder.flags.config.autoLoadMode;
            // Mode 1 requires the metadata network type to be 2; any other mode skips this check.
            if (networkLoadMode == 1 && MetadataHolder.instance.getNetworkType() != 2) {
                return false;
            }

            int maxCount = SettingsHolder.flags.config.autoLoadMaxCount;
            // Example: with a max of 3 and a count already at 3 this returns false; the count only
            // grows on the success path below, so the limit counts started loads.
            if (maxCount <= autoLoadCount.get()) {
                return false;
            }

            long interval = SettingsHolder.flags.config.autoLoadIntervalMs;
            // lastLoadTime must come from the elapsedRealtime clock for this difference to mean
            // anything; for example, an interval of 30000 with the last load 10000 ms ago blocks.
            if (SystemClock.elapsedRealtime() - lastLoadTime < interval) {
                return false;
            }

            // Incrementing only after every gate has passed means each true result uses up one of
            // the allowed auto-loads.
            autoLoadCount.incrementAndGet();
            return true;
        }catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [AdControllerUtil] isCanStartAutoLoad Failed: ", e));
            return false;
        }
    }

    /**
     * On success this stores the chosen ad, its id and its source ("network", "cache" or
     * "unknown") in the flow context and clears lastShowFailReason; when no ad is ready,
     * lastShowFailReason is set instead.
     */
    public static boolean checkSessionReady(AdSession2 adSession2) {
        if (adSession2 == null) {
            return false;
        }

        try {
            AdResponse adResponse = selectAdResponse(adSession2);
            if(adResponse == null){
                adSession2.flowManager.flowContext.put("lastShowFailReason", "no available adResponse");
                return false;
            }

            adSession2.flowManager.flowContext.put("current_ad", adResponse);
            adSession2.flowManager.flowContext.put("current_used_ad_id", adResponse.getId());
            adSession2.flowManager.flowContext.put("current_used_ad_source", getAdSource(adResponse, adSession2));
            adSession2.flowManager.flowContext.remove("lastShowFailReason");

            return true;
        } catch (Exception e) {
            // The stash is written inside its own try so an error there cannot replace the logged
            // exception or the false result.
            try{
                AdFlowManager flowManager = adSession2.flowManager;
                if(flowManager != null){
                    ShowFailedDetailHelper.setFailStash(flowManager.flowContext, "check.session");
                }
            }catch (Exception inner){
                // 记录失败原因时的异常忽略
            }
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Session ready check failed", e);
            return false;
        }
    }

    public static void updateLoadTimestamp(String easyFusionId) {
        try{
            // Load times are tracked only when the banner settings for this id have a positive
            // trackLoadTime, and an empty id is skipped; any exception is swallowed so callers
            // never fail on this bookkeeping.
            if(AdUnitSettingManager.instance.getSettings(AdType.BANNER, easyFusionId).trackLoadTime > 0){
                if (!TextUtils.isEmpty(easyFusionId)) {
                    AtomicLong last = lastLoadTimes.get(easyFusionId);
                    if (last == null) {
                        last = new AtomicLong(System.currentTimeMillis());
                        // putIfAbsent keeps whichever AtomicLong another thread inserted first, so
                        // all callers update the same instance.
                        AtomicLong existing = lastLoadTimes.putIfAbsent(easyFusionId, last);
                        if (existing != null) {
                            last = existing;
                        }
                    }
                    last.set(System.currentTimeMillis());
                }
            }
        }catch (Exception e){
            // 忽略
        }
    }

    /**
     * Expects a session with a non-null flowManager; checks the network ad first, then the cached
     * ad, and returns null when neither passes.
     */
    public static AdResponse selectAdResponse(AdSession2 adSession2) {
        FlowContext flowContext = adSession2.flowManager.flowContext;

        // 重置上次Show失败原因；优先使用网络广告，若为空或校验未通过再使用缓存广告
        ShowFailedDetailHelper.clearFailStash(flowContext);

        // Prioritize non-cached ad
        AdResponse rawAdResponse = (AdResponse) flowContext.get("adResponse");
        // The valid time is stored even when the check later fails, so the failure event can
        // report it; 0 means there was no response.
        long rawAdCacheTime = rawAdResponse != null ? rawAdResponse.getValidTime() : 0L;
        flowContext.put("adResponse_cache_time", rawAdCacheTime);

        if (rawAdResponse == null) {
            // 显式写入原因，避免事件中携带null值
            String errMsg = "AdResponse is null";
            flowContext.put("adResponse_error_msg", errMsg);
            ShowFailedDetailHelper.setFailStash(flowContext, "ad_null");
        }else{
            // Cleared before each check so a message left by an earlier check is not taken as this
            // candidate's reason.
            flowContext.remove("ready_check_error_msg");
            if (isAdResponseReady(rawAdResponse, flowContext, SettingsHolder.flags.config.readyCheckMode == 1)) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "Using network ad: " + rawAdResponse.getId());
                return rawAdResponse;
            }
            // A check that returns false without writing a message gets the generic "check failed"
            // text and stash.
            String errMsg = (String) flowContext.get("ready_check_error_msg");
            if (TextUtils.isEmpty(errMsg)) {
                ShowFailedDetailHelper.setFailStash(flowContext, "check.failed");
                errMsg = "check failed";
            }
            flowContext.put("adResponse_error_msg", errMsg);
        }

        // The cache path mirrors the network path but writes cached_error_msg and
        // cache_cache_time.
        AdResponse cacheAdResponse = (AdResponse) flowContext.get("cached_ad_response");
        long cacheAdCacheTime = cacheAdResponse != null ? cacheAdResponse.getValidTime() : 0L;
        flowContext.put("cache_cache_time", cacheAdCacheTime);
        if (cacheAdResponse == null) {
            // 同上 显式写原因（AdResponse is null）而不是留空
            String errMsg = "AdResponse is null";
            flowContext.put("cached_error_msg", errMsg);
            // Because "ad_null" never overwrites an existing stash, a check failure recorded on
            // the network path survives a missing cache ad.
            ShowFailedDetailHelper.setFailStash(flowContext, "ad_null");
        }else{
            flowContext.remove("ready_check_error_msg");
            if (isAdResponseReady(cacheAdResponse, flowContext, SettingsHolder.flags.config.readyCheckMode == 1)) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "Using cached ad: " + cacheAdResponse.getId());
                return cacheAdResponse;
            }
            String errMsg = (String) flowContext.get("ready_check_error_msg");
            if (TextUtils.isEmpty(errMsg)) {
                ShowFailedDetailHelper.setFailStash(flowContext, "check.failed");
                errMsg = "check failed";
            }
            flowContext.put("cached_error_msg", errMsg);
        }

        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "No available ad found");
        return null;
    }

    /**
     * Ids are compared with equals, the network slot first, so an ad whose id appears in both
     * slots reports "network".
     */
    public static String getAdSource(AdResponse adResponse, AdSession2 adSession2) {
        FlowContext flowContext = adSession2.flowManager.flowContext;

        AdResponse rawAdResponse = (AdResponse) flowContext.get("adResponse");
        if (rawAdResponse != null && rawAdResponse.getId().equals(adResponse.getId())) {
            return "network";
        }

        AdResponse cachedAdResponse = (AdResponse) flowContext.get("cached_ad_response");
        if (cachedAdResponse != null && cachedAdResponse.getId().equals(adResponse.getId())) {
            return "cache";
        }

        return "unknown";
    }

    /**
     * Status 2 fails at once without calling the provider. Otherwise checkWithConfig runs with the
     * ad under "adResponse" in extParams and hasIsOpen passed through. The one-element arrays let
     * CheckResultCallback hand back a result and an exception; they are read right after execute
     * returns, so only a callback that has already run affects the result, and false is returned
     * otherwise.
     */
    public static boolean isAdResponseReady(AdResponse adResponse, FlowContext context, boolean hasIsOpen) {
        if (adResponse == null || context == null) {
            return false;
        }
        try {
            if (adResponse.getStatus() == 2) {
                ShowFailedDetailHelper.setFailStash(context, "ad_invalid");
                context.put("ready_check_error_msg", "AdResponse status is " + adResponse.getStatus());
                return false;
            }

            ApiProvider callProvider = ApiRegistry.instance.getProvider("IsReady");
            if(callProvider == null){
                // Falls back to a fresh default provider when nothing is registered under
                // "IsReady".
                callProvider = new IsReadyApiProvider();
            }

            // Inject the ad response
            HashMap<String, Object> extParams = new HashMap<>();
            extParams.put("adResponse", adResponse);

            // Capture the check result and any exception reported by the callback
            final boolean[] bodyReturned = {false};
            final Exception[] bodyThrownException = {null};
            CheckResultCallback isReadyLogic = new CheckResultCallback(bodyReturned, bodyThrownException);

            callProvider.execute("checkWithConfig", extParams, null, context, hasIsOpen, isReadyLogic);

            // An exception reported by the callback counts as a failed check
            if (bodyThrownException[0] != null) {
                ShowFailedDetailHelper.setFailStash(context, "check.invoke");
                context.put("ready_check_error_msg", "IsReady exception: " + bodyThrownException[0].getMessage());
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                        "IsReady check failed for ad: " + adResponse.getId(), bodyThrownException[0]);
                return false;
            }

            return bodyReturned[0];
        } catch (Exception e) {
            ShowFailedDetailHelper.setFailStash(context, "check.wrap");
            context.put("ready_check_error_msg", "isAdResponseReady exception: " + e.getMessage());
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                    "isAdResponseReady failed for ad: " + adResponse.getId(), e);
        }
        return false;
    }

    /**
     * Prefers the cached slot, then the memory cache, then the network slot; the network pair is
     * returned even when "adResponse" is absent, so its first element may be null.
     */
    public static Pair<AdResponse, String> getAdWithSource(FlowContext context) {
        if (context.get("cached_ad_response") != null) {
            return new Pair<>((AdResponse) context.get("cached_ad_response"), "cached");
        } else if (context.get("memory_cache_ad") != null) {
            return new Pair<>((AdResponse) context.get("memory_cache_ad"), "memory");
        } else {
            return new Pair<>((AdResponse) context.get("adResponse"), "network");
        }
    }

}
