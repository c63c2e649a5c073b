/*
 * Implements NativeAd over one ad response. The text and image getters read the parsed native
 * response and fall back to empty values, while bindViews and destroy manage the ad's link to a
 * flow context and a controller. bindViews takes effect at most once: it publishes the media view,
 * the clickable views and this object into the flow context, then asks the controller to start its
 * visibility check. destroy also takes effect at most once: it drops its references immediately
 * and hands teardown of the context entries, component, tracker and view listeners to the app
 * executor.
 */
package com.vallania.sdk.flow.components.nativead;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.ads.nativead.AdImage;
import com.vallania.sdk.ads.nativead.MediaContent;
import com.vallania.sdk.ads.nativead.MediaView;
import com.vallania.sdk.ads.nativead.NativeAd;
import com.vallania.sdk.base.common.CommonConstants;
import com.vallania.sdk.base.common.NativeAdController;
import com.vallania.sdk.base.common.executor.AppExecutors;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.bean.NativeResponse;
import com.vallania.sdk.callbacks.AdCallback;
import com.vallania.sdk.flow.api.ClickHandlerApiProvider;
import com.vallania.sdk.flow.components.NativeBaseComponent;
import com.vallania.sdk.flow.components.helper.ViewVisibilityTracker;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.utils.FlowUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NativeAdImpl implements NativeAd {

    public NativeAdController controller;

    public FlowContext context;
    public final AdResponse adResponse;

    /**
     * Set by the first bindViews call; null before binding and after destroy.
     */
    public NativeViewHolder presenter;
    /**
     * Built from the ad response at construction and returned by getMediaContent; destroyInternal
     * clears its controller's callback.
     */
    public final ForceUpdateProvider mediaContent;

    /**
     * Compare-and-set latches, so repeated or concurrent calls to bindViews and destroy take
     * effect only once.
     */
    public final AtomicBoolean bound     = new AtomicBoolean();
    public final AtomicBoolean destroyed = new AtomicBoolean();

    public NativeAdImpl(NativeAdController controller, FlowContext context, AdResponse adResponse) {
        this.controller     = controller;
        this.context        = context;
        this.adResponse     = adResponse;
        this.mediaContent   = new ForceUpdateProvider(adResponse);
    }

    public final NativeResponse getNativeResponse() {
        AdResponse adResponse = this.adResponse;
        if (adResponse == null) { return null; }
        return adResponse.getNativeResponse();
    }

    @Override
    public final void bindViews(ViewGroup root, MediaView mediaView, List clickableViews) {
        if (destroyed.get()) { return; }
        // The latch is set before any validation, so a bind that fails below, for example on the
        // media view check, is not retried by a later bindViews call.
        if (!bound.compareAndSet(false, true)) { return; }

        presenter = new NativeViewHolder(root, mediaView, clickableViews);

        // The holder is kept even without a controller, so destroy can still strip listeners from
        // its views.
        if (controller == null) { return; }

        FlowContext flowContext = context;
        NativeViewHolder holder = this.presenter;
        try {
            AdCallback adCallback = controller.adCallback;

            // Video native ads need a media view. Without one, the controller gets load error
            // 30111, but only if it has an ad callback, and nothing is published to the context.
            if (TextUtils.equals((String) flowContext.get("adType"), "native-video")) {
                if (mediaView == null) {
                    if (adCallback != null) {
                        controller.onLoadError(null, ComponentError.create(30111));
                    }
                    return;
                }
            }

            // NativeImagePresenter reads the first two keys back, and destroyUiSafe removes all
            // three.
            flowContext.put("native_media_view", mediaView);
            flowContext.put("native_clickable_views", clickableViews);
            flowContext.put("native_ad", this);
            controller.startVisibilityCheck(flowContext, holder);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [NativeAdController] presenter start Failed: ", e));
            return;
        }
    }

    @Override
    public final void destroy() {
        // 第一次 destroy 才执行销毁逻辑
        if (!destroyed.compareAndSet(false, true)) { return; }

        // Fields are copied into finals before being nulled below, so the queued task still sees
        // the context and holder while this object lets go of them at once.
        final FlowContext flowContext = this.context;
        final NativeViewHolder holder = this.presenter;
        AppExecutors.INSTANCE.execute(() -> destroyInternal(flowContext, holder));

        this.context    = null;
        this.controller = null;
        this.presenter  = null;
    }

    @Override
    public final String getAdvertiser() {
        // Each text getter returns an empty string when the response or the field is missing, or
        // when reading it throws, so these getters never return null.
        try {
            if (getNativeResponse() == null) { return ""; }
            return getNativeResponse().getSponsoredData() == null ? "" : getNativeResponse().getSponsoredData();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final String getBody() {
        try {
            if (getNativeResponse() == null) { return ""; }
            return getNativeResponse().getDescribeData() == null ? "" : getNativeResponse().getDescribeData();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final String getCallToAction() {
        try {
            if (getNativeResponse() == null) { return ""; }
            return getNativeResponse().getCtaText() == null ? "" : getNativeResponse().getCtaText();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final String getHeadline() {
        try {
            if (getNativeResponse() == null) { return ""; }
            return getNativeResponse().getTitle() == null ? "" : getNativeResponse().getTitle();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final AdImage getIcon() {
        // Unlike the text getters, a missing response gives an image with an empty URL, while a
        // null icon URL from the response is passed through unchanged.
        String s = "";
        try {
            if (getNativeResponse() != null) {
                s = getNativeResponse().getIconUrl();
            }
        } catch (Exception ignored) { }
        return new AdImageImpl(s);
    }

    @Override
    public final List getImages() {
        // A new list on every call; it is empty when there is no response or no image URLs.
        List<AdImage> images = new ArrayList<>();
        try {
            if (getNativeResponse() != null && getNativeResponse().getImageUrls() != null) {
                for (String url: getNativeResponse().getImageUrls()) {
                    images.add(new AdImageImpl(url));
                }
            }
        } catch (Exception ignored) { }
        return images;
    }

    @Override
    public final MediaContent getMediaContent() {
        return mediaContent;
    }

    @Override
    public final void handleAdChoiceClick() {
        AdResponse response = this.adResponse;
        BaseFeedDialogFragment callback = new BaseFeedDialogFragment();
        try {
            // ort defaults to 0 when there is no response, and the null response is still passed
            // to the click handler.
            int ort = response != null ? response.getOrt() : 0;
            ClickHandlerApiProvider.handleClick(response, CommonConstants.VALLANIA_URL, ort,
                    callback);
        } catch (Exception e) {
            int ort = CommonConstants.DNT_OFF_VALUE;
            e.toString();
        }
    }

    public final void destroyInternal(FlowContext flowContext, NativeViewHolder holder) {
        // Teardown order is: release the flow context, detach the media content callback, destroy
        // the UI component and tracker held in the context, then strip listeners from the bound
        // views. Any exception silently skips the remaining steps.
        try {
            FlowUtils.release(flowContext);

            // 清掉 mediaContent 回调（防止继续往外派发）
            if (mediaContent != null) {
                mediaContent.controller.callback = null;
            }

            destroyUiSafe(flowContext);

            if (holder != null) {
                List<View> list = holder.clickableViews;
                if (list != null) {
                    for (View view : list) {
                        if (view != null) {
                            view.setOnClickListener(null);
                            view.setOnTouchListener(null);
                        }
                    }
                }
                MediaView mediaView = holder.mediaView;
                if (mediaView != null) {
                    mediaView.setOnClickListener(null);
                    // Removing the child views empties the media view the ad was drawn into.
                    mediaView.removeAllViews();
                }
            }
        } catch (Exception ignored) { }
    }

    public static void destroyUiSafe(FlowContext flowContext) {
        if (flowContext == null) { return; }
        try {
            Object component = flowContext.get("native_component");
            Object type      = flowContext.get("native_destroy_type");

            String destroyType = type instanceof String ? (String) type : null;
            // The destroy type defaults to "dev" when the entry is missing, is not a string, or is
            // empty.
            destroyType = TextUtils.isEmpty(destroyType) ? "dev" : destroyType;
            if (component instanceof NativeBaseComponent) {
                ((NativeBaseComponent) component).destroy(destroyType);
            }
            // The entry is removed even when it did not hold a component.
            flowContext.remove("native_component");

            Object tracker = flowContext.get("native_visible_tracker");
            // Stopping the tracker cancels its pending timer, drops an unrun callback and unhooks
            // its view listeners, so that callback no longer fires after destroy.
            if (tracker instanceof ViewVisibilityTracker) {
                ((ViewVisibilityTracker) tracker).stop("native_destroy");
            }
            flowContext.remove("native_visible_tracker");
            flowContext.remove("native_ad");
            flowContext.remove("native_clickable_views");
            flowContext.remove("native_media_view");
            flowContext.remove("native_destroy_type");
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [NativeAdImpl] destroyUiSafe Failed: ", e));
        }
    }
}
