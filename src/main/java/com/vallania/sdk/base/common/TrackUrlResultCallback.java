/*
 * Wraps an API result callback so that a tracking-URL result can be recorded as a track_url_result
 * event before the result is passed on. The event is built only when tracking is enabled for this
 * instance, the result is a TrackingResult and the global TrackConfig switch is on. In every other
 * case the result goes straight to the delegate.
 */
package com.vallania.sdk.base.common;

import android.os.SystemClock;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.model.api.TrackingResult;
import com.vallania.sdk.flow.api.ApiResultCallback;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.track.TrackConfig;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;
import com.maticoo.sdk.ad.video.VideoErrorFormatter;

public final class TrackUrlResultCallback implements ApiResultCallback {

    public final boolean trackEnabled;
    public final FlowContext adContext;
    /**
     * Must be a SystemClock.elapsedRealtime value, because the duration is measured against that
     * clock; for example, start 2000 and result at 2350 give 350 ms.
     */
    public final long startTime;
    public final ApiResultCallback delegate;

    public TrackUrlResultCallback(
            boolean trackEnabled,
            FlowContext adContext,
            long startTime,
            ApiResultCallback delegate) {
        this.trackEnabled = trackEnabled;
        this.adContext = adContext;
        this.startTime = startTime;
        this.delegate = delegate;
    }

    @Override
    public final void onResult(Object result) {
        if (trackEnabled && result instanceof TrackingResult) {
            TrackingResult trackingResult = (TrackingResult) result;
            long duration = SystemClock.elapsedRealtime() - startTime;
            if (TrackConfig.isEnabled()) {
                try {
                    boolean success = trackingResult.success;
                    // A cached result reports "cache" whatever its success flag, with a retry
                    // count of 0. Otherwise the status is "success" or "failed" with the real
                    // retry count.
                    String status = trackingResult.fromCache ? "cache" : success ? "success" : "failed";
                    TrackEvent event = new TrackEvent(adContext, "track_url_result")
                            .put("tracking_status", success)
                            .put("track_url", trackingResult.url)
                            .put("retry_count", trackingResult.fromCache ? 0 : trackingResult.retryCount)
                            .put("duration", duration)
                            .putExtra("tracking_result", status);
                    // Error code and message, with an empty message in place of null, are added
                    // only for failed results.
                    if (!trackingResult.success) {
                        TrackEvent errorEvent = event.put("error_code", trackingResult.errorCode);
                        String errorMessage = trackingResult.errorMessage;
                        errorEvent.put("error_msg", errorMessage == null ? "" : errorMessage);
                    }
                    TrackManager.getInstance().track(event);
                } catch (Exception e) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                            VideoErrorFormatter.format("    >> [TrackHelper] trackUrlResult failed: ", e));
                }
            }
        }
        // The delegate receives the result whether tracking was skipped, ran, or threw and was
        // logged.
        delegate.onResult(result);
    }
}
