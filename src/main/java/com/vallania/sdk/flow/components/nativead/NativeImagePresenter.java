/*
 * Builds and drives the image variant of a native ad view. The constructor inflates the image
 * layout and fills in the component's image view, disclaimer views and clickable views. It then
 * wires click handling and binds the disclaimer, so it must complete before startLoading uses
 * those views. startLoading reports a view_visible event, downloads the first image into the image
 * view, fires a banner_show action, starts the measurement provider on the root view, and finally
 * reports trackAdLoad. onAdClick forwards an adClick callback to the flow manager and records the
 * click start time.
 */
package com.vallania.sdk.flow.components.nativead;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.AppResources;
import com.vallania.sdk.ads.nativead.MediaView;
import com.vallania.sdk.base.common.SdkContextHolder;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.SettingsManager;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.bean.Disclaimer;
import com.vallania.sdk.flow.AdFlowManager;
import com.vallania.sdk.flow.api.ApiCallConfig;
import com.vallania.sdk.flow.api.ApiRegistry;
import com.vallania.sdk.flow.api.OMSDKApiProvider;
import com.vallania.sdk.flow.api.TrackingApiProvider;
import com.vallania.sdk.flow.callback.ApiCallback;
import com.vallania.sdk.flow.components.NativeContainerInitConfig;
import com.vallania.sdk.flow.components.helper.DisclaimerBinder;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ActionExecutor;
import com.vallania.sdk.flow.model.ActionRequest;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class NativeImagePresenter {

    public final BehavioursResponse component;
    public final FlowContext context;
    public final AdResponse adResponse;
    public final ActionExecutor executor;

    public final JSONObject config;
    /**
     * Wall-clock time of the latest click, set by onAdClick.
     */
    public long clickStartTime;

    public NativeImagePresenter(BehavioursResponse component, FlowContext flowContext, AdResponse adResponse,
                                ActionExecutor executor, JSONObject config) throws Exception {
        this.component = component;
        this.context = flowContext;
        this.adResponse = adResponse;
        this.executor   = executor;
        this.config     = config;

        // A disclaimer needs a media view in the flow context. When the response has a disclaimer
        // but no media view was bound, construction fails with AnalyticsInfo.
        if (flowContext != null && adResponse != null) {
            MediaView mediaView = (MediaView) flowContext.get("native_media_view");
            Disclaimer disclaimer = adResponse.getDisclaimer();
            if (mediaView == null && disclaimer != null) {
                throw new AnalyticsInfo();
            }
        }

        List<View> list = null;
        if (flowContext != null) {
            // Clickable views come from the list that bindViews stored; anything else under that
            // key leaves the list null.
            Object r = flowContext.get("native_clickable_views");
            if (r instanceof List) {
                try {
                    list = (List<View>) r;
                } catch (ClassCastException ignored) { }
            }
        }

        NativeContainerInitConfig.Builder builder = new NativeContainerInitConfig.Builder();
        builder.clickableViews = list;
        NativeContainerInitConfig nativeContainerInitConfig = new NativeContainerInitConfig(builder);

        // The layout is inflated from the SDK-wide context with no parent and attachToRoot false,
        // so nothing is attached to a window here.
        Context context = SdkContextHolder.getInstance().getContext();
        if (context == null) { throw new Exception("context is null"); }

        View rootView = LayoutInflater.from(context).inflate(
                AppResources.layout.zm_native_image_layout, null, false);
        component.rootView = rootView;
        if (component.rootView == null) { throw new Exception("rootView is null"); }

        component.imageView = component.rootView.findViewById(AppResources.ResourceIds.native_image_container);
        component.disclaimerMenu = component.rootView.findViewById(AppResources.ResourceIds.disclaimerMenu);
        component.disclaimerLayout = component.rootView.findViewById(AppResources.ResourceIds.disclaimerLayout);
        component.clickableViews = nativeContainerInitConfig.clickableViews;

        try {
            // A failure while wiring clicks is only logged; the view is still built and the
            // disclaimer is still bound.
            component.setupClickListeners(new BraneDorPresenter(this));
        } catch (Exception ex) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [NativeImagePresenter] setupClickListeners Failed: ", ex));
        }

        new DisclaimerBinder().bind(adResponse, component.rootView, component);
    }

    public final void startLoading() throws Exception {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                "    >> [NativeImagePresenter] start loading");
        // Both checks throw to the caller, unlike the reporting, download and measurement steps
        // below, which log or ignore their own failures.
        if (adResponse == null) { throw new Exception("adResponse is null");}
        if (adResponse.getNativeResponse() == null) { throw new Exception("nativeResponse is null"); }

        // 数据上报
        try {
            long loadStartTime = 0L;
            // loadStartTime is unboxed straight from the context; if the key is absent, the
            // unboxing throws and the whole view_visible event is skipped and only logged.
            // Example: a load that starts at 5000 ms of elapsed realtime and reaches this point at
            // 5800 ms reports a duration of 800.
            if (context != null) { loadStartTime = (long) context.get("loadStartTime"); }
            double visibilityThreshold = SettingsManager.INSTANCE.getSettings().visibilityThreshold;
            TrackManager.getInstance().track(new TrackEvent(context, "view_visible")
                    .putLong("duration", SystemClock.elapsedRealtime() - loadStartTime)
                    .putDouble("visibility_threshold", visibilityThreshold));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [NativeImagePresenter] tracVisibleMetrics Failed: ", e));
        }

        // Only the first image URL is downloaded, and only when both a flow context and an
        // inflated image view exist; otherwise the download is skipped silently.
        if (adResponse.getNativeResponse().getImageUrls() != null && adResponse.getNativeResponse().getImageUrls().length > 0) {
            String url = adResponse.getNativeResponse().getImageUrls()[0];
            final HashMap params = new HashMap<>();
            params.put("file_url", url);

            ApiCallConfig callConfig = new ApiCallConfig("@{Storage.downloadFile()}", true);
            callConfig.params = params;
            if (context != null) {
                ImageView imageView = component.imageView;
                if (imageView != null) {
                    ApiRegistry.INSTANCE.call(callConfig, context, new ApiCallback(imageView.getContext(), imageView));
                }
            }
        }

        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                "    >> [NativeImagePresenter] callback banner_show!");
        // 通知 callback
        ActionRequest request = new ActionRequest();
        request.action = "banner_show";
        request.params.put("config", config);
        executor.execute(request);

        View view = component.rootView;
        if (context != null) {
            try {
                // Measurement starts on the inflated root view; a missing provider or any failure
                // is ignored.
                OMSDKApiProvider provider = (OMSDKApiProvider) context.get("om_sdk");
                if (provider != null) { provider.invoke("start", view, null, context, true, null); }
            } catch (Exception ignored) { }
        }

        TrackingApiProvider.track(context, "trackAdLoad");
    }

    public final void onAdClick() {
        try {
            // 通过回调将点击事件抛到外层
            AdFlowManager manager = context.flowManager;
            // The adClick callback is dispatched before the click is tracked. A null context
            // throws here and is only logged, so neither step happens.
            if (manager != null) { manager.dispatchCallback("adClick", (ComponentError) null); }

            // 统计广告点击事件
            clickStartTime = System.currentTimeMillis();
            TrackManager.getInstance().track(new TrackEvent(context, "click_start")
                    .putLong("click_start_time", clickStartTime));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [NativeImagePresenter] Failed send ad click: ", e));
        }
    }
}
