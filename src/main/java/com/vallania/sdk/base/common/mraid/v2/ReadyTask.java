package com.vallania.sdk.base.common.mraid.v2;

import com.vallania.sdk.base.common.banner.AdEventListener;

/**
 * Forwards the given state to the bridge handler and reports the impression
 * (and visibility) once the view qualifies.
 */
public final class ReadyTask implements Runnable {

    public final MraidAdView host;
    public final boolean isReady;

    public ReadyTask(MraidAdView host, boolean isReady) {
        this.host = host;
        this.isReady = isReady;
    }

    @Override
    public final void run() {
        // A destroyed view gets nothing, not even the viewable change.
        if (!this.host.stateController.destroyed) {
            MraidBridgeHandler handler = this.host.eventDispatcher;
            boolean ready = this.isReady;
            handler.runAsync(new ViewableChangeTask(handler, ready));

            MraidAdView view = this.host;
            ViewStateController s = view.stateController;
            MraidBridge b = view.placement;

            /* with flags set, the impression waits for the bridge to reach the default state */
            boolean impress = s.adResponseHolder.allowedFlags == 0
                    ? s.canImpress()
                    : b != null && s.canImpress() && b.getState() == 2;

            if (impress && !s.isCloseRequested) {
                // Set before any callback, so the impression is reported at most once per state
                // controller.
                s.isCloseRequested = true;
                AdEventListener listener = s.listenerHolder.bannerListener;
                if (listener != null) {
                    listener.onImpression();
                }

                // onVisible is only sent together with the impression, never on a later run.
                if (s.isVisible()) {
                    AdEventListener visibleListener = s.listenerHolder.bannerListener;
                    if (visibleListener != null) {
                        visibleListener.onVisible();
                    }
                }
            }
        }
    }
}
