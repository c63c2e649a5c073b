/*
 * Hosts a banner as a FrameLayout that carries an arbitrary tag object and an optional visibility
 * tracker, and tears both down on destroy. When the tag is a BannerBaseComponent, destroy stops
 * the tracker kept in that component's flow context, clears the child views and passes the destroy
 * reason to the component. Otherwise it only records a "banner_destroy" tracking event with the
 * reason.
 */
package com.vallania.sdk.flow.components.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.flow.components.BannerBaseComponent;
import com.vallania.sdk.flow.components.helper.ViewVisibilityTracker;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

public final class BannerView extends FrameLayout {
    public Object tag;
    public ViewVisibilityTracker visibilityTracker;

    public BannerView(Context context) {
        super(context);
    }

    public final void setVisibilityTracker(ViewVisibilityTracker viewVisibilityTracker) {
        this.visibilityTracker = viewVisibilityTracker;
    }

    public final void destroy(String str) {
        // The view's own tracker is stopped and dropped first, so a later destroy does not stop it
        // twice.
        ViewVisibilityTracker viewVisibilityTracker = this.visibilityTracker;
        if (viewVisibilityTracker != null) {
            viewVisibilityTracker.stop("banner_destroy");
            this.visibilityTracker = null;
        }
        Object maticooTag = getMaticooTag();
        // The tag is cleared before it is checked, so a second destroy call takes the tracking
        // path instead of destroying the component again.
        setMaticooTag(null);
        if (maticooTag instanceof BannerBaseComponent) {
            BannerBaseComponent bannerBaseComponent = (BannerBaseComponent) maticooTag;
            FlowContext flowContext = bannerBaseComponent.flowContext;
            if (flowContext != null) {
                Object obj = flowContext.get("banner_visible_tracker");
                if (obj instanceof ViewVisibilityTracker) {
                    ((ViewVisibilityTracker) obj).stop("banner_destroy");
                }
                // The key is removed even when its value is not a tracker, so no stale entry is
                // left in the shared context.
                flowContext.remove("banner_visible_tracker");
            }
            removeAllViews();
            bannerBaseComponent.destroy(str);
            return;
        }
        try {
            TrackEvent trackEvent = new TrackEvent((FlowContext) null, "banner_destroy");
            trackEvent.addExtra("destroy_from", str);
            TrackManager.getInstance().track(trackEvent);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [BannerTrackerHelper] trackDestroy Failed: ", e));
        }
    }

    public final Object getMaticooTag() {
        return this.tag;
    }

    public final void setMaticooTag(Object obj) {
        this.tag = obj;
    }
}
