/*
 * Keeps the reason for a failed show, and related details, in a FlowContext and reports them.
 * During a show attempt, setFailStash records a short reason code, and AdControllerUtil writes
 * error messages and valid times under the same keys. handleShowFailed then reads the reason,
 * sends a show_failed_detail event through TrackManager when a show id is given, and clears the
 * keys so the next attempt starts clean. clearFailStash is also called at the start of ad
 * selection.
 */
package com.vallania.sdk.base.common.util;

import android.text.TextUtils;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.AdSession2;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.flow.AdFlowManager;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

/**
 * Show失败详细信息收集工具类
 * 
 * 用于在Show失败时收集详细的错误信息，帮助定位问题。
 * 通过FlowContext在整个Show流程中传递详细的错误信息。
 */
public abstract class ShowFailedDetailHelper {

    /**
     * These keys must match the literal strings AdControllerUtil writes, since both sides use the
     * FlowContext directly.
     */
    private static final String KEY_FAIL_STASH = "fail_stash";
    private static final String KEY_ADRESPONSE_ERROR_MSG = "adResponse_error_msg";
    private static final String KEY_CACHED_ERROR_MSG = "cached_error_msg";
    private static final String KEY_ADRESPONSE_CACHE_TIME = "adResponse_cache_time";
    private static final String KEY_CACHE_CACHE_TIME = "cache_cache_time";
    private static final String KEY_READY_CHECK_ERROR_MSG = "ready_check_error_msg";
    private static final String KEY_UNIT_ID = "unitId";

    /**
     * Reported whenever no reason has been stashed.
     */
    private static final String DEFAULT_FAIL_STASH = "check.failed";

    /**
     * 设置最后失败的原因
     */
    public static void setFailStash(FlowContext flowContext, String reason) {
        if (flowContext == null || TextUtils.isEmpty(reason)) {
            return;
        }
        String prev = (String) flowContext.get(KEY_FAIL_STASH);
        // 仅当本次不是 "ad_null"，或之前还没记录过失败时才覆盖
        if (!"ad_null".equals(reason) || prev == null) {
            // For example, a stash of "check.failed" followed by "ad_null" stays "check.failed",
            // while any other reason replaces the last one.
            flowContext.put(KEY_FAIL_STASH, reason);
        }
    }

    /**
     * 获取最后失败的原因
     */
    public static String[] getFailStash(FlowContext flowContext) {
        // Returns a two-element array whose second entry is always "0" and whose first is the
        // stash or check.failed; a non-String value under the key ends in the catch and gives the
        // default.
        try {
            if (flowContext == null) {
                return new String[]{DEFAULT_FAIL_STASH, "0"};
            }
            String failStash = (String) flowContext.get(KEY_FAIL_STASH);
            if(failStash == null){
                failStash = DEFAULT_FAIL_STASH;
            }
            return new String[]{failStash, "0"};
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [ShowFailedDetailHelper] getFailStash failed: ", e));
            return new String[]{DEFAULT_FAIL_STASH, "0"};
        }
    }

    /**
     * 清空所有Show失败相关的stash字段
     */
    public static void clearFailStash(FlowContext flowContext) {
        if (flowContext == null) {
            return;
        }
        try {
            // unitId and other entries in the context are left in place; only the failure-related
            // keys go.
            flowContext.remove(KEY_FAIL_STASH);
            flowContext.remove(KEY_ADRESPONSE_ERROR_MSG);
            flowContext.remove(KEY_CACHED_ERROR_MSG);
            flowContext.remove(KEY_ADRESPONSE_CACHE_TIME);
            flowContext.remove(KEY_CACHE_CACHE_TIME);
            flowContext.remove(KEY_READY_CHECK_ERROR_MSG);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [ShowFailedDetailHelper] clearFailStash failed: ", e));
        }
    }

    /**
     * 处理Show失败后的采集与清理
     * 从stash中获取错误信息，上报事件，清空stash
     *
     * @param adSession2 广告Session 用于获取FlowContext
     * @param showId 展示ID
     */
    public static void handleShowFailed(AdSession2 adSession2, String showId) {
        if (adSession2 == null) {
            return;
        }
        // Returns quietly without a session or flow manager; a null show id skips the report but
        // still clears the stash, so the details are gone after this call either way.
        try {
            AdFlowManager flowManager = adSession2.flowManager;
            if (flowManager == null) {
                return;
            }
            FlowContext flowContext = flowManager.flowContext;

            // 从stash中获取错误原因
            String failReason = getFailStash(flowContext)[0];
            if(failReason == null){
                failReason = DEFAULT_FAIL_STASH;
            }

            // 上报事件
            if (showId != null) {
                trackShowFailedDetail(flowContext, showId, failReason);
            }

            // 清空stash
            clearFailStash(flowContext);

        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                    VideoErrorFormatter.format("    >> [ShowFailedDetailHelper] handleShowFailed failed: ", e));
        }
    }

    /**
     * 向TrackManager上报show_failed_detail事件
     */
    public static void trackShowFailedDetail(FlowContext flowContext, String showId, String failReason) {
        try {
            // error_msg carries the stash code; the two error messages are added as extras only
            // when present, while both valid times are always sent, as 0 when missing.
            TrackEvent event = new TrackEvent(null, "show_failed_detail");
            event.put("show_id", showId);
            event.put("error_msg", failReason);

            // 从flowContext取详细字段写入事件
            if (flowContext != null) {
                String adResponseErrorMsg = (String) flowContext.get(KEY_ADRESPONSE_ERROR_MSG);
                String cachedErrorMsg = (String) flowContext.get(KEY_CACHED_ERROR_MSG);
                // The casts expect Long values as AdControllerUtil stores them; any other type
                // throws ClassCastException, which is caught below, and no event is tracked.
                Long adResponseCacheTime = (Long) flowContext.get(KEY_ADRESPONSE_CACHE_TIME);
                Long cacheCacheTime = (Long) flowContext.get(KEY_CACHE_CACHE_TIME);

                if (adResponseErrorMsg != null) {
                    event.putExtra(KEY_ADRESPONSE_ERROR_MSG, adResponseErrorMsg);
                }
                if (cachedErrorMsg != null) {
                    event.putExtra(KEY_CACHED_ERROR_MSG, cachedErrorMsg);
                }
                event.putExtra(KEY_ADRESPONSE_CACHE_TIME, adResponseCacheTime != null ? adResponseCacheTime.longValue() : 0L);
                event.putExtra(KEY_CACHE_CACHE_TIME, cacheCacheTime != null ? cacheCacheTime.longValue() : 0L);

                // unitId is read through toString, so any stored type works.
                Object unitIdObj = flowContext.get(KEY_UNIT_ID);
                if (unitIdObj != null) {
                    event.unitId = unitIdObj.toString();
                }
            }

            TrackManager.getInstance().track(event);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    "    >> [ShowFailedDetailHelper] trackShowFailedDetail: showId=" + showId
                    + ", failStash=" + failReason);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [ShowFailedDetailHelper] trackShowFailedDetail failed: ", e));
        }
    }

}
