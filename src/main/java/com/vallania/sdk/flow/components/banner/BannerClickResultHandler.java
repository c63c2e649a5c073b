/*
 * Receives the results of a banner click action and turns them into side effects. A ClickResult
 * brings the app forward and is tracked as a "click" event, and a successful banner-type click
 * also fires the "onLeaveApp" callback. A TrackingResult that is not marked failed is tracked as
 * "track_click". The flow context, container and ad response are held weakly and read back on each
 * call, so any of them may be gone by then, while the click position and start time are plain
 * copies. Results of other types are only logged, and exceptions are logged rather than thrown.
 */
package com.vallania.sdk.flow.components.banner;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.AdContextUtils;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.model.api.ClickResult;
import com.vallania.sdk.base.common.model.api.TrackingResult;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.AdFlowManager;
import com.vallania.sdk.flow.components.helper.AppForegroundHelper;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.flow.model.ResultCallback;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import java.lang.ref.WeakReference;

public final class BannerClickResultHandler implements ResultCallback {

    /**
     * Weak references keep this callback from holding the flow context, container and response
     * alive, so each get() may return null after collection.
     */
    public final WeakReference contextRef;  // FlowContext
    public final WeakReference containerRef;  // BannerContainer2
    public final WeakReference responseRef;  // AdResponse
    public final String clickPosition;
    /**
     * Start time of the click, subtracted from System.currentTimeMillis() in trackClick to give
     * the duration.
     */
    public final long clickStartTime;

    public BannerClickResultHandler(FlowContext ctx,
                             BannerContainer2 container,
                             AdResponse response,
                             String position,
                             long startTime) {
        this.contextRef = new WeakReference<>(ctx);
        this.containerRef = new WeakReference<>(container);
        this.responseRef = new WeakReference<>(response);
        this.clickPosition = position;
        this.clickStartTime = startTime;
    }

    @Override
    public void onResult(String source, Object result) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                "    >> [ClickIntermediateResultCallback] onResult, apiKey = " + source + "   result = " + result);
        // A null result is logged above and then dropped without tracking.
        if (result == null) return;

        try {
            final FlowContext ctx = (FlowContext) contextRef.get();
            final BannerContainer2 container = (BannerContainer2) containerRef.get();
            final AdResponse response = (AdResponse) responseRef.get();

            // Handle ClickResult - bring app to foreground if needed
            if (result instanceof ClickResult) {
                ClickResult clickResult = (ClickResult) result;
                
                // Bring app to foreground
                if (container != null) {
                    // This only runs while the container is still reachable; a collected container
                    // skips it, but tracking still happens.
                    AppForegroundHelper.bringToForeground(container.getRootView());
                }
                
                // Track click based on clickResult
                trackClick(clickResult);
                
                // Notify leave-app for banner ads after a successful click
                if (clickResult.success && response != null && response.isBannerAdType()) {
                    try {
                        AdFlowManager flowManager = ctx.flowManager;
                        if (flowManager != null) {
                            flowManager.dispatchCallback("onLeaveApp", (ComponentError) null);
                        }
                    } catch (Exception e) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [BannerPresenter] Failed send ad click: " + e);
                    }
                }
                return;
            }

            if (result instanceof TrackingResult) {
                TrackingResult trackingResult = (TrackingResult) result;
                boolean trackingStatus = trackingResult.trackingStatus;
                String trackUrl = trackingResult.trackUrl;
                String errorMsg = trackingResult.errorMsg;
                boolean isFailed = trackingResult.failed;
                int retryCount = trackingResult.retryCount;

                // A result marked failed is dropped; otherwise its trackingStatus, error message,
                // retry count and URL are reported as they are.
                if (isFailed) {
                    return;
                }

                // Track the click tracking result
                TrackEvent trackEvent = new TrackEvent(ctx, "track_click");
                trackEvent.addParam("tracking_status", trackingStatus)
                          .addParam("error_msg", errorMsg)
                          .addParam("retry_count", retryCount)
                          .addParam("track_url", trackUrl);
                TrackManager.getInstance().track(trackEvent);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [BannerPresenter] trackingClickFinal Failed: ", e));
        }
    }

    /**
     * Track click event based on ClickResult
     */
    public void trackClick(ClickResult clickResult) {
        // A null ClickResult produces no event.
        if (clickResult == null) return;

        // Everything below is wrapped so that any Throwable, from reading the response to sending
        // the event, is swallowed and onResult carries on.
        try {
            final FlowContext ctx = (FlowContext) contextRef.get();
            final AdResponse response = (AdResponse) responseRef.get();
            String clickUrl = clickResult.clickUrl;
            String errorMsg = clickResult.errorMsg;
            float x = clickResult.x;
            float y = clickResult.y;
            boolean isSuccess = clickResult.success;
            String clickThroughUrl = clickResult.clickThroughUrl;
            int redirectStatus = clickResult.redirectStatus;
            boolean redirectInWebview = clickResult.redirectInWebview;
            boolean hasReplace = clickResult.hasReplace;
            String actionName = clickResult.actionName;

            // The response URLs default to empty strings, so the event still carries every key
            // after the response has been collected.
            String finalUrl = "";
            String defaultUrl = "";
            String bundle = "";
            String landingPageUrl = "";
            String deeplinkUrl = "";
            String deeplinkFallbackUrl = "";
            if (response != null) {
                finalUrl = response.getFinalUrl();
                defaultUrl = response.getDefaultUrl();
                bundle = response.getBundle();
                landingPageUrl = response.getLandingPageUrl();
                deeplinkUrl = response.getDeeplink();
                deeplinkFallbackUrl = response.getFallbackUrl();
            }

            // Click coordinates, URL, error and duration go in as params; outcome, redirect
            // details, response URLs, position and creative info go in as extras.
            TrackEvent trackEvent = new TrackEvent(ctx, "click");
            trackEvent.addParam("click_url", clickUrl);
            trackEvent.addParam("error_msg", errorMsg);
            trackEvent.addParam("x", x);
            trackEvent.addParam("y", y);
            trackEvent.addExtra("is_success", isSuccess);
            trackEvent.addExtra("click_through_url", clickThroughUrl);

            trackEvent.addExtra("final_url", finalUrl);
            trackEvent.addExtra("default_url", defaultUrl);
            trackEvent.addExtra("bundle_id", bundle);
            trackEvent.addExtra("deeplink_url", deeplinkUrl);
            trackEvent.addExtra("deeplink_fallback_url", deeplinkFallbackUrl);
            trackEvent.addExtra("landing_page_url", landingPageUrl);
            trackEvent.addExtra("click_position", clickPosition);

            trackEvent.addExtra("click_action_name", actionName);
            trackEvent.addExtra("click_url_redirect_status", redirectStatus);
            trackEvent.addExtra("click_url_redirect_in_webview", redirectInWebview);
            trackEvent.addExtra("click_url_has_replace", hasReplace);

            // For example, a clickStartTime of 1000 and a current time of 1450 give a duration of
            // 450.
            trackEvent.addParam("duration", System.currentTimeMillis() - clickStartTime);

            trackEvent.addExtra("cre", AdContextUtils.getCreativeInfo(ctx));
            TrackManager.getInstance().track(trackEvent);
        } catch (Throwable ignore) {
        }
    }
}
