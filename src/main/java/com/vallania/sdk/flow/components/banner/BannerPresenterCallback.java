/*
 * Connects a banner container's close and API requests to the presenter's flow. Closing dispatches
 * "onAdClose" through the flow manager, and API calls run through the registry with the
 * presenter's flow context. Each method reads the flow context at call time and quietly does
 * nothing if it or the manager is missing; exceptions are logged, not thrown.
 */
package com.vallania.sdk.flow.components.banner;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.flow.AdFlowManager;
import com.vallania.sdk.flow.api.ApiCallConfig;
import com.vallania.sdk.flow.api.ApiRegistry;
import com.vallania.sdk.flow.callback.ApiCallback;
import com.vallania.sdk.flow.components.BaseBannerContainer;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentError;

public final class BannerPresenterCallback implements BaseBannerContainer.BannerContainerCallback {

    public final BannerPresenter presenter;

    public BannerPresenterCallback(BannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBannerClose() {
        try {
            final FlowContext context = presenter.flowContext;
            if (context == null) return;
            AdFlowManager manager = context.flowManager;
            if (manager == null) return;
            // The cast selects the dispatchCallback overload that takes a ComponentError and
            // passes no error.
            manager.dispatchCallback("onAdClose", (ComponentError) null);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [BannerPresenter] onBannerClose Failed: ", e));
        }
    }

    @Override
    public void executeApi(ApiCallConfig config, ApiCallback callback) {
        try {
            final FlowContext context = presenter.flowContext;
            if (context == null) return;
            // Unlike the fullscreen callback, this uses execute with an ApiCallback rather than
            // executeForResult.
            ApiRegistry.instance.execute(config, context, callback);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [BannerPresenter] executeApi Failed: ", e));
        }
    }
}
