/*
 * Timeout task for a banner web ad. If the ad has not completed yet, it marks it completed, then
 * fails the show when the ad is showing and fails the load otherwise.
 */
package com.vallania.sdk.base.common.banner;

import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.flow.model.ComponentError;

public final class WebAdTimeoutTask implements Runnable {
    public final BannerWebView webAdView;

    public WebAdTimeoutTask(BannerWebView bannerWebView) {
        this.webAdView = bannerWebView;
    }

    @Override
    public final void run() {
        // Once the ad has completed, the compareAndSet fails, and the timeout does nothing.
        if (this.webAdView.completed.compareAndSet(false, true)) {
            if (this.webAdView.isShowing()) {
                // The message quotes the timeout currently held in the settings config.
                this.webAdView.onShowFailed(new ComponentError(40002, "WebAdView show webview timeout after " + SettingsHolder.INSTANCE.config.webViewShowTimeout + "ms"));
                return;
            }
            this.webAdView.onLoadFailed(new ComponentError(40002));
        }
    }
}
