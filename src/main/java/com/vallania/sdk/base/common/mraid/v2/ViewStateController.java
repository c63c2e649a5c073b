/*
 * Tracks the lifecycle of an MRAID ad: pushes view-state changes into the ad's web view through
 * the MraidBridge, decides whether an impression may be counted, and routes fatal errors to the
 * banner listener. setState writes the new state to the bridge and runs mraid.setState in
 * JavaScript, then tells a StateChangeListener when the state really changed. canImpress and
 * handleError share the destroyed flag: the first handleError call sets it, after which canImpress
 * returns false and further errors are ignored. Whether the ad counts as visible depends on the
 * placement's interstitial flag and the visible field.
 */
package com.vallania.sdk.base.common.mraid.v2;

import android.webkit.RenderProcessGoneDetail;

import com.vallania.sdk.base.common.TextUtils2;
import com.vallania.sdk.base.common.banner.AdEventListener;
import com.vallania.sdk.base.common.banner.ImpressionState;
import com.vallania.sdk.base.common.banner.StateChangeListener;
import com.vallania.sdk.base.common.campaign.CampaignErrorUtil;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.mraid.ViewStateNames;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.model.ComponentError;

/**
 * ViewStateController manages the state of the MRAID ad.
 */
public final class ViewStateController {
    /**
     * closeRequested is passed along with an error reported while the ad
     * is visible.
     */
    public boolean closeRequested = false;

    /**
     * Volatile because handleError sets it and canImpress may read it on another thread; nothing
     * in this class clears it once it is true.
     */
    public volatile boolean destroyed = false;

    /**
     * visible indicates whether or not the interstitial ad is currently
     * viewable by the user.
     */
    public boolean visible = false;
    /**
     * Trackers and state flags
     */
    public final ImpressionState impressionTracker = new ImpressionState();
    public boolean loaded = false;
    public boolean impressed = false;
    public boolean finished = false;

    public final AdPlacement placement;
    public final ListenerHolder listeners;

    public ViewStateController(AdPlacement placement, ListenerHolder listeners) {
        this.placement = placement;
        this.listeners = listeners;
    }

    public final void setState(final int state, MraidBridge bridge) {
        if (bridge == null) {
            return;
        }

        // Read before any write so the listener check below compares against the state the bridge
        // held on entry.
        final int originalState = bridge.getState();

        // A locked bridge keeps its state and the web view gets no script, yet the listener below
        // can still be told of a change, since that check compares against the untouched bridge
        // state.
        if (!bridge.isLocked()) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    "Bridge-V2 setState: ".concat(ViewStateNames.nameOf(state)));
            bridge.state = state;
            String stateName = "loading";
            // The converted state picks the MRAID name, e.g. 2 gives "expanded" and the script
            // mraid.setState('expanded'); any value outside 0 to 4 keeps "loading".
            switch (CampaignErrorUtil.convert(state)) {
                case 1:
                    stateName = "default";
                    break;
                case 0:
                    stateName = "loading";
                    break;
                case 4:
                    stateName = "hidden";
                    break;
                case 2:
                    stateName = "expanded";
                    break;
                case 3:
                    stateName = "resized";
                    break;
            }

            String jsState = TextUtils2.wrap("mraid.setState('", stateName, "');");

            bridge.webView.runJavascript(jsState);
        }

        // Notify the listener that the view state has changed.
        if (originalState != state) {
            AdEventListener adListener = listeners.bannerListener;
            // Only listeners that also implement StateChangeListener hear about state changes;
            // others are skipped without error.
            if (adListener instanceof StateChangeListener) {
                ((StateChangeListener) adListener).onStateChanged(state);
            }
        }
    }

    /**
     * canImpress returns whether or not the ad is ready to make impressions
     */
    public final boolean canImpress() {
        if (destroyed) {
            return false;
        }

        AdResponse adResponse = placement.adResponse;
        if (null == adResponse) {
            return false;
        }

        // Interstitials count as impressed once viewed. Other placements depend on the response's
        // impression condition: "finish_and_imp" waits for the tracker to finish, and anything
        // else, including a null type, waits for completion.
        if (placement.interstitialFlag) {
            ImpressionState tracker = impressionTracker;
            tracker.lock.readLock().lock();
            try {
                return tracker.viewed;
            } finally {
                tracker.lock.readLock().unlock();
            }
        }

        String impType = adResponse.getImpConditionType();
        if ("finish_and_imp".equals(impType)) {
            return impressionTracker.isFinished();
        }

        ImpressionState tracker = impressionTracker;
        tracker.lock.readLock().lock();
        try {
            return tracker.completed;
        } finally {
            tracker.lock.readLock().unlock();
        }
    }

    public final void handleError(ComponentError error, RenderProcessGoneDetail detail, boolean crashed) {
        if (!destroyed) {
            // Set first so only the first error reaches the listener and canImpress refuses from
            // now on.
            destroyed = true;
            if (crashed) {
                boolean visibleNow = isVisible();
                AdEventListener adListener = listeners.bannerListener;
                if (adListener != null) {
                    adListener.onRenderProcessGone(detail, visibleNow);
                }
            } else {
                // Non-interstitial placements always count as visible, so they take the onError
                // path; an interstitial not yet shown gets onLoadError instead. notifyClose ends
                // up equal to closeRequested here.
                if (isVisible()) {
                    boolean notifyClose = isVisible() && closeRequested;
                    AdEventListener adListener = listeners.bannerListener;
                    if (adListener != null) {
                        adListener.onError(error, notifyClose);
                    }
                } else {
                    AdEventListener adListener = listeners.bannerListener;
                    if (adListener != null) {
                        adListener.onLoadError(error);
                    }
                }
            }
        }
    }

    /**
     * Only interstitials track visibility; every other placement reports true.
     */
    public final boolean isVisible() {
        if (placement.interstitialFlag) {
            return visible;
        }

        return true;
    }
}
