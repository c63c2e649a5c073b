/*
 * Loads native ads for one ad unit and relays the results to a publisher NativeAdListener. Builder
 * collects the unit id, listener and options. The constructor copies them, creates a
 * NativeAdController, applies the options' video mute preference and installs an
 * AdCompleteCallback that turns controller events into listener calls. loadAd starts a plain or
 * bid-based request with the options' extras. destroy drops the listener, the options and the
 * controller callbacks.
 */
package com.vallania.sdk.ads.nativead;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.MaticooIds;
import com.vallania.sdk.base.common.NativeAdController;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.callbacks.AdCompleteCallback;
import com.vallania.sdk.flow.model.ComponentError;

import java.util.Map;

public class NativeAdLoader {

    /**
     * Created once per loader; destroy leaves it in place but detaches its callbacks.
     */
    private final NativeAdController controller;

    private NativeAdListener nativeAdListener;

    private NativeAdOptions nativeAdOptions;

    private NativeAdLoader(Builder builder){

        nativeAdListener = builder.nativeAdListener;
        nativeAdOptions = builder.nativeAdOptions;
        controller = new NativeAdController(builder.adUnitId);

        // Without options or video options, videoMute is not written, and even with them it is
        // only set when hasSetMutedByUser reports an explicit choice, so otherwise the
        // controller's own default stands.
        final VideoOptions videoOptions = nativeAdOptions == null ? null : nativeAdOptions.videoOptions;
        if (null != videoOptions) {
            if (videoOptions.hasSetMutedByUser()) {
                // 1 when the user chose to start unmuted, 0 otherwise
                controller.videoMute = !videoOptions.startMuted ? 1 : 0;
            }
        }

        // Each forwarding method reads nativeAdListener when the event arrives, so clearing it in
        // destroy silences later events, and wraps the call in a Throwable catch so a failing
        // listener never throws back into the controller. onAdStart, the one-argument
        // onAdComplete, onLeaveApp and onAdClose have empty bodies and reach no listener.
        controller.adCallbacks = new AdCompleteCallback() {
            public void onAdStart(MaticooIds maticooIds) {

            }

            @Override
            public void onAdComplete(MaticooIds maticooIds) {

            }

            public void onLeaveApp(MaticooIds maticooIds) {

            }

            @Override
            public void onAdShow(MaticooIds maticooIds) {
                try {
                    if (nativeAdListener != null) {
                        nativeAdListener.onAdDisplayed(maticooIds);
                    }
                } catch (Throwable t) {

                }
            }

            @Override
            public void onAdError(MaticooIds maticooIds, ComponentError error) {
                try {
                    if (nativeAdListener != null) {
                        nativeAdListener.onAdFailedToLoad(maticooIds, error);
                    }
                } catch (Throwable t) {

                }
            }

            @Override
            public void onShowError(MaticooIds maticooIds, ComponentError error) {
                try {
                    if (nativeAdListener != null) {
                        nativeAdListener.onAdDisplayFailed(maticooIds, error);
                    }
                } catch (Throwable t) {

                }
            }

            @Override
            public void onAdClose(MaticooIds maticooIds) {
            }

            @Override
            public void onAdClick(MaticooIds maticooIds) {
                try {
                    if (nativeAdListener != null) {
                        nativeAdListener.onAdClicked(maticooIds);
                    }
                } catch (Throwable t) {

                }
            }

            @Override
            public void onAdComplete(MaticooIds maticooIds, NativeAd nativeAd) {
                try {
                    if (nativeAdListener != null) {
                        nativeAdListener.onAdLoaded(maticooIds, nativeAd);
                    }
                } catch (Throwable t) {

                }
            }
        };
    }

    public void loadAd(){
        // Extras are read from the options at call time, so a load after destroy passes null
        // extras.
        final Map<String, Object> customParams = nativeAdOptions != null ? nativeAdOptions.extras : null;

        final NativeAdController nacontroller = this.controller;
        nacontroller.notifyModelErrors = true;
        try {
            nacontroller.applyExtras(customParams);
            // No bid here, so null and false are passed. A true result means loading must not
            // proceed, and the method returns without any listener call of its own.
            if (nacontroller.checkLoadPreconditions(null, false)) {
                return;
            }
            nacontroller.loadAd(null, customParams, false);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [NativeAdController] load Failed: ", e));
        }
    }

    /**
     * Same flow as loadAd(), with bidId passed to both the precondition check and the controller
     * load and the bid flag set to true.
     */
    public void loadAd(String bidId){
        final Map<String, Object> customParams = nativeAdOptions != null ? nativeAdOptions.extras : null;

        final NativeAdController controller = this.controller;
        controller.notifyModelErrors = true;
        try {
            controller.applyExtras(customParams);

            if (controller.checkLoadPreconditions(bidId, true)) {
                return;
            }
            controller.loadAd(bidId, customParams, false);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [NativeAdController] loadByBid Failed: ", e));
        }
    }

    public void destroy() {
        if (nativeAdOptions != null) {
            Map<String, Object> extras = nativeAdOptions.extras;
            if (extras != null) {
                // This is the same map object the caller put in its NativeAdOptions, so the
                // caller's options lose their extras too.
                extras.clear();
            }
        }
        this.nativeAdOptions = null;
        this.nativeAdListener = null;

        // Detaches the forwarding callback from the controller, alongside clearing the listener
        // field it reads.
        controller.adCallbacks = null;
    }

    /**
     * Builds {@link NativeAdLoader} instances.
     */
    public static class Builder {
        private final String adUnitId;
        private NativeAdListener nativeAdListener;
        private NativeAdOptions nativeAdOptions;

        /**
         * Constructor that requires using the built {@link NativeAdLoader} to make an ad
         * request.
         * @param adUnitId The ad unit ID.
         */
        public Builder(@NonNull String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /**
         * Sets a {@link NativeAdListener} to be invoked for ad events.
         * @param adListener The listener to be invoked for ad events.
         * @return The builder object.
         * @see NativeAdListener
         */
        public Builder withAdListener(@NonNull NativeAdListener adListener) {
            this.nativeAdListener = adListener;
            return this;
        }

        /**
         * Sets {@link NativeAdOptions} to specify additional options for an ad.
         * @param nativeAdOptions The {@link NativeAdOptions} to specify additional options for
         * an ad.
         * @return The builder object.
         * @see NativeAdOptions for more details.
         */
        public Builder withNativeAdOptions(@Nullable NativeAdOptions nativeAdOptions) {
            this.nativeAdOptions = nativeAdOptions;
            return this;
        }

        /**
         * Creates and returns a {@link NativeAdLoader} object.
         * @return A {@link NativeAdLoader} object.
         */
        public NativeAdLoader build() {
            // The loader copies the builder's fields in its constructor, so later changes to this
            // builder do not affect it.
            return new NativeAdLoader(this);
        }

    }

}
