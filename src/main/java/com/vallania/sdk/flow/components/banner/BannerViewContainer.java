/*
 * Builds and drives the banner's ad view. loadAd picks an MRAID or plain web renderer from the ad
 * response and loads its template, while bind stores a presenter and container pair and wires the
 * close, show, hide and info buttons to them. Pause, resume and release are forwarded to the ad
 * view, and addLogo can swap the small ad icon for a larger logo on big layouts. The inherited
 * views must exist before bind, because listeners are attached only to the views present at that
 * moment.
 */
package com.vallania.sdk.flow.components.banner;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.AppResources;
import com.vallania.sdk.base.common.SdkContextHolder;
import com.vallania.sdk.base.common.banner.BannerWebView;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.mraid.MraidController;
import com.vallania.sdk.base.common.mraid.utils.Utils;
import com.vallania.sdk.base.common.mraid.v2.MraidAdView;
import com.vallania.sdk.base.common.mraid.v2.MraidConfig;
import com.vallania.sdk.base.common.view.AdViewContainer;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.BannerContainerInitConfig;
import com.vallania.sdk.flow.components.BaseBannerContainer;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import lombok.SneakyThrows;

public final class BannerViewContainer extends BaseBannerContainer implements BannerContainer2 {

    /**
     * Size settings read by addLogo; release sets this to null, after which addLogo does nothing.
     */
    public BannerContainerInitConfig config;

    /**
     * Renderer assigned by loadAd; it is null until then, and getWebView, pause, resume and
     * release act on it.
     */
    public AdViewContainer adView;

    public FrameLayout webContainer;

    public View logoView;

    public BannerBinding binding;

    @Override
    public View getView() {
        // Returns the ad icon view, which addLogo may have replaced with the larger logo.
        return adIconView;
    }

    @Override
    public void bind(BannerBinding binding) {
        this.binding = binding;
        setupClickListeners();
    }

    public void onFirstCloseClick(View view) {
        if (binding == null) return;
        BannerPresenter presenter = binding.presenter;
        FlowContext flowContext = presenter.flowContext;
        AdResponse adResponse = presenter.adResponse;
        try {
            // The first close is tracked before the container handles it, and a tracking failure
            // is logged without blocking handleFirstClose.
            TrackEvent trackEvent = new TrackEvent(adResponse, flowContext, "banner_first_close");
            TrackManager.getInstance().track(trackEvent);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [BannerPresenter] trackBannerContainerCreateSuccess Failed: ", e));
        }
        if (binding.container != null) {
            binding.container.handleFirstClose();
        }
    }

    public void onShowClick(View view) {
        if (binding == null) return;
        binding.presenter.show();
    }

    public void onHideClick(View view) {
        if (binding == null) return;
        binding.presenter.hide();
    }

    public void onInfoClick(View view) {
        if (binding == null) return;
        // Only a bound BannerViewContainer exposes the dialog and overlay views; other containers
        // are left untouched.
        if (binding.container instanceof BannerViewContainer) {
            View content = ((BannerViewContainer) binding.container).dialogView;
            if (content != null) content.setVisibility(View.GONE);

            View overlay = ((BannerViewContainer) binding.container).overlayView;
            if (overlay != null) overlay.setVisibility(View.GONE);
        }
    }

    @Override
    public WebView getWebView() {
        return adView != null ? adView.getWebView() : null;
    }

    @Override
    public int getMraidRequestedOrientation() {
        try {
            if (adView != null) {
                return adView.getRequestedOrientation();
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [BannerViewContainer] getMraidRequestedOrientation Failed: ", e));
        }
        // Returns -1 when no ad view exists or reading its orientation fails.
        return -1;
    }

    public void addLogo() throws Exception {
        if (this.adIconView == null || this.config == null) return;
        // Only layouts at least 300 wide and 200 high get the large logo; for example, width 320
        // and height 50 returns here because the height is under 200.
        if (this.config.width < 300 || this.config.height < 200) return;
        Context context = SdkContextHolder.getInstance().getContext();
        if (context == null) {
            throw new Exception("context is null");
        }

        // Create large logo ImageView
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(AppResources.mipmap.vallania_ad_icon2);

        // Convert dp to pixels
        int width = Utils.dpToPx(62);
        int height = Utils.dpToPx(16);

        // Set layout params - align bottom left
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_START);  // Align bottom left
        imageView.setLayoutParams(params);

        // Cast rootView to RelativeLayout
        if (this.rootView instanceof RelativeLayout) {
            RelativeLayout rootLayout = (RelativeLayout) this.rootView;

            rootLayout.addView(imageView);
            // The old icon is hidden and the field now points at the logo, so getView returns the
            // logo. The hide listener stays on whichever view held the field when
            // setupClickListeners ran.
            this.adIconView.setVisibility(View.GONE);
            this.adIconView = imageView;
        } else {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "settingLogo: rootView is not RelativeLayout, skip large logo");
        }
    }

    public void setupClickListeners() {
        // Without a root view no listener is attached, and the buttons stay inert until bind runs
        // again.
        if (this.rootView == null) {
            return;
        }
        try {
            if (this.firstCloseView != null) {
                this.firstCloseView.setOnClickListener(this::onFirstCloseClick);
            }
            if (this.showView != null) {
                this.showView.setOnClickListener(this::onShowClick);
            }
            if (this.adIconView != null) {
                this.adIconView.setOnClickListener(this::onHideClick);
            }
            if (this.overlayView != null) {
                // The empty listener makes the overlay clickable, so it takes touches instead of
                // letting them reach the views beneath it.
                this.overlayView.setOnClickListener(v -> {});
            }
            if (this.cancelView != null) {
                this.cancelView.setOnClickListener(this::onInfoClick);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [BannerViewContainer] setupClickListeners Failed: ", e));
        }
    }

    @Override
    public void release() {
        // The ad view is destroyed but the field keeps its reference; config is cleared, so
        // addLogo stops working.
        config = null;
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * SneakyThrows lets the rethrown checked Exception leave this override without a throws
     * clause.
     */
    @SneakyThrows
    @Override
    public void loadAd(AdResponse response, BannerPresenter presenter) {
        try {
            Context context = SdkContextHolder.getInstance().getContext();
            if (context == null) {
                throw new Exception("context is null");
            }

            // A missing context or web container goes through the same log-and-rethrow path as a
            // load failure.
            if (this.webContainer == null) {
                throw new Exception("webViewContainerView is null");
            }

            final boolean isInterstitial = response.isInterstitialType();

            // Renderer choice: a refactor flag of 1 wins whatever isMraid says, then isMraid
            // selects the older controller, and anything else gets a plain banner web view.
            if (response.getEnabledMraidRefactor() == 1) {
                //  Use MraidAdView for MRAID ads with refactor
                final MraidConfig mraidConfig = new MraidConfig(context, response);
                mraidConfig.interstitial = isInterstitial;
                mraidConfig.mraid = response.getMraid();
                this.adView = new MraidAdView(mraidConfig);
                // The presenter is set as listener and the view is initialized before it is
                // attached and loaded.
                this.adView.setAdWebViewListener(presenter);
                this.adView.initialize();
                this.webContainer.addView(this.adView.getAdView());
                this.adView.loadContent(response.getTemplateUrl());
            } else if (response.isMraid()) {
                //  Use MraidController for MRAID ads without refactor
                this.adView = new MraidController(context, response, isInterstitial, false);
                this.adView.setAdWebViewListener(presenter);
                this.adView.initialize();
                this.webContainer.addView(this.adView.getAdView());
                this.adView.loadContent(response.getTemplateUrl());
            } else {
                // This renderer is given the web container directly instead of being added to it
                // here, and its listener is set through a field.
                this.adView = new BannerWebView(this.webContainer, response, false);
                ((BannerWebView) this.adView).listener = presenter;
                this.adView.loadContent(response.getTemplateUrl());
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [BannerViewContainer] initAndLoadWebView Failed: ", e));
            // The exception is logged and then rethrown so the caller learns the load failed.
            throw e;
        }
    }

    @Override
    public void pause() {
        if (this.adView != null) {
            this.adView.pause();
        }
    }

    @Override
    public void resume() {
        if (this.adView != null) {
            this.adView.resume();
        }
    }
}
