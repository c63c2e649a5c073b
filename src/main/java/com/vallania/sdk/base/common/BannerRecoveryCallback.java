/*
 * Handles the result of a banner session recovery by carrying the current banner over to the
 * replacement session and showing it there. The content view and the visibility tracker are copied
 * from the old flow context into the new session's flow context, and then the controller shows the
 * new session under the saved tag. If the old context holds no content view, error 30101 goes
 * through the controller (only when a callback is set) and nothing is shown. Any exception while
 * moving state or showing is logged, not thrown.
 */
package com.vallania.sdk.base.common;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.logging.VallaniaLog.AdLogEvent;
import com.vallania.sdk.callbacks.AdCallback;
import com.vallania.sdk.flow.components.banner.BannerView;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentError;

import java.util.concurrent.CopyOnWriteArraySet;

public final class BannerRecoveryCallback implements ResultListener {
    public final BannerAdController controller;
    public final FlowContext flowContext;
    public final AdCallback callback;
    public final String tag;

    public BannerRecoveryCallback(BannerAdController controller, FlowContext flowContext,
                                  AdCallback callback, String tag) {
        this.controller = controller;
        this.flowContext = flowContext;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public final void onResult(Object object) {
        // The cast happens before the try block, so a result that is not an AdSession2 throws to
        // the caller; a null result passes through.
        AdSession2 newSession = (AdSession2) object;
        try {
            BannerView pushView = (BannerView) flowContext.get("banner_content_view");
            // Without the content view there is nothing to move or show, so recovery ends here.
            if (pushView == null) {
                if (callback != null) {
                    controller.showError(ComponentError.create(30101), null, controller.callback);
                    CopyOnWriteArraySet responseIds = ResponseIdStore.ids;
                }
                return;
            }
            // 把内容视图和 tracker 移到新 Session 的 FlowContext
            if (newSession != null) {
                // Only the two keys copied below reach the new session's context; the rest of the
                // old context is not carried over.
                FlowContext newCtx = newSession.flowManager.flowContext;
                newCtx.put("banner_content_view", pushView);
                Object tracker = flowContext.get("banner_visible_tracker");
                if (tracker != null) {
                    newCtx.put("banner_visible_tracker", tracker);
                }
                VallaniaLog.log(AdLogEvent.CUSTOM, "    >> [BannerAdController] recovery: move contentView and tracker to new session");
            }
            // This runs whether or not newSession is null; showSession receives whatever the
            // recovery produced.
            controller.showSession(newSession, tag);
        } catch (Exception e) {
            VallaniaLog.log(AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [BannerAdController] show Failed after recovery: ", e));
        }
    }
}
