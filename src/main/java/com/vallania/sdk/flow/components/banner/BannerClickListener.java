/*
 * Turns a banner template click into a "template_click" action. It readies the presenter, gathers
 * its executor, flow context, ad response and container activity, and hands the executor an
 * ActionRequest whose result goes to a BannerClickResultHandler. Any exception is logged, so no
 * click failure escapes to the view.
 */
package com.vallania.sdk.flow.components.banner;

import android.app.Activity;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.helper.ClickActionCallback;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ActionExecutor;
import com.vallania.sdk.flow.model.ActionRequest;

public final class BannerClickListener implements ClickActionCallback {

    public final BannerPresenter presenter;
    public final String clickUrl;

    public BannerClickListener(BannerPresenter presenter, String clickUrl) {
        this.presenter = presenter;
        this.clickUrl = clickUrl;
    }

    @Override
    public void onClick(boolean clickWithLoading) {
        try {
            // prepareClick runs before the executor check, so it happens even when no action is
            // sent.
            presenter.prepareClick();

            if (presenter.executor == null) return;

            final BannerContainer2 container = presenter.container;
            Activity activity = container != null ? container.getActivity() : null;

            // Call the event chain of template_click
            ActionExecutor executor = presenter.executor;

            FlowContext ctx = presenter.flowContext;

            final AdResponse response = presenter.adResponse;
            String clickPosition = "";
            if (response != null) {
                // Picks the tracked click position: a banner ad type gives "banner", an ad type of
                // "interstitial-banner" gives that string, and anything else leaves it empty.
                clickPosition = response.isBannerAdType() ? "banner" : "interstitial-banner".equals(presenter.adResponse.getAdType()) ? "interstitial-banner" : "";
            }

            String event = "template_click";
            ActionRequest request = new ActionRequest();
            request.action = event;
            request.params.put("config", presenter.config);
            request.params.put("clickUrl", clickUrl);
            request.params.put("click_with_loading", clickWithLoading);

            // The activity is null when the presenter has no container.
            request.params.put("view_context", activity);
            // The handler is given presenter.startTime here so it can later work out the click
            // duration.
            request.resultCallback = new BannerClickResultHandler(ctx, container, response, clickPosition, presenter.startTime);


            executor.execute(request);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [BannerPresenter] handleAdClick Failed: ", e));
        }
    }
}
