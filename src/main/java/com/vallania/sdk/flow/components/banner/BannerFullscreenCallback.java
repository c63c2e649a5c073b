/*
 * Lets a fullscreen container run API calls with the banner presenter's flow context and get their
 * results back; container events are accepted and ignored.
 */
package com.vallania.sdk.flow.components.banner;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.flow.api.ApiCallConfig;
import com.vallania.sdk.flow.api.ApiRegistry;
import com.vallania.sdk.flow.api.ApiResultCallback;
import com.vallania.sdk.flow.components.BaseFullscreenContainer;
import com.vallania.sdk.flow.context.FlowContext;

public final class BannerFullscreenCallback implements BaseFullscreenContainer.ContainerCallback {

    public final BannerPresenter presenter;

    public BannerFullscreenCallback(BannerPresenter presenter) { this.presenter = presenter; }

    @Override
    public void onContainerEvent(int event) {
    }

    @Override
    public void executeApi(ApiCallConfig config, ApiResultCallback callback) {
        try {
            // With no flow context the call returns without running the API or invoking the
            // callback, so the caller gets no result.
            final FlowContext context = presenter.flowContext;
            if (context == null) return;
            ApiRegistry.instance.executeForResult(config, context, callback);
        } catch (Exception e) {
            // Failures are only logged, and the callback is not invoked on error.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [BannerPresenter] executeApi Failed: ", e));
        }
    }
}
