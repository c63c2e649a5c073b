/*
 * Full-screen activity that shows an interstitial ad from a creative, config and privacy object
 * read from the launch intent or a saved bundle. The ad listener is looked up by creative id in
 * InterstitialListenerRegistry, and the web view comes from AdWebViewCache or is built and loaded
 * anew. It also answers AdChoiceCallBack for the privacy icon. On destroy it reports the close and
 * drops the cache and registry entries, except when destroyed after saving state without
 * finishing.
 */
package com.mineto.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mineto.sdk.ad.model.AdConfig;
import com.mineto.sdk.ad.model.AdCreative;
import com.mineto.sdk.ad.model.AdPrivacy;
import com.mineto.sdk.ad.web.WebViewHost;
import com.mineto.sdk.ad.web.AdWebView;

public class InterstitialAdActivity extends Activity implements com.mineto.sdk.ad.AdChoiceCallBack {
    private AdCreative adCreative;
    private AdConfig adConfig;
    private AdPrivacy adPrivacy;
    /**
     * Set by onSaveInstanceState and cleared only by readFromIntent. restoreFromBundle leaves it
     * as it is.
     */
    private boolean savingState;
    private AdWebView webView;
    private InterstitialAdListener adListener;
    private FrameLayout adContainer;
    private CloseButton closeButton;

    /**
     * Icon width and height fall back to 0 when no privacy data is loaded.
     */
    @Override
    public int getIconWidth() {
        return adPrivacy != null ? adPrivacy.getIconWidth() : 0;
    }

    @Override
    public int getIconHeight() {
        return adPrivacy != null ? adPrivacy.getIconHeight() : 0;
    }

    @Override
    public void onAdChoiceClick() {
        if (adPrivacy != null) {
            com.mineto.base.core.LinkOpener.getInstance().open(adPrivacy.getLinkUrl());
        }
    }

    /**
     * An empty string stands for no icon URL when privacy data is missing.
     */
    @Override
    public String getIconUrl() {
        return adPrivacy != null ? adPrivacy.getIconUrl() : "";
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.requestWindowFeature(1);
        this.getWindow().setFlags(1024, 1024);
        this.getWindow().setFlags(16777216, 16777216);
        // showAd adds its views to this container.
        this.setContentView(this.adContainer = new FrameLayout(this));
        // A saved bundle takes precedence over the intent, so a recreated activity restores its
        // own state and does not reread the launch extras.
        if (bundle != null) {
            this.restoreFromBundle(bundle);
        } else {
            this.readFromIntent(this.getIntent());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad stays alive when the activity is destroyed after saving its state, unless it is
        // finishing, as when the user closes it after returning to it.
        if (this.savingState && !this.isFinishing()) {
            return;
        }

        // The listener is notified before its registry entry is removed by the creative id below.
        if (this.adListener != null) {
            this.adListener.onAdClosed();
        }

        // Removing both entries by creative id releases the cached web view and the listener once
        // the ad is truly closed.
        if (this.adCreative != null) {
            com.mineto.sdk.ad.web.AdWebViewCache.getInstance().remove(this.adCreative.getId());
            InterstitialListenerRegistry.getInstance().remove(this.adCreative.getId());
        }

        if (this.webView != null) {
            this.webView.removeAllViews();
            this.webView.destroy();
            this.webView = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the ad data and clears savingState. showAd then adds its views
        // to the existing container.
        this.readFromIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Tells onDestroy to keep the cached web view and registry listener so the recreated
        // activity can find them by creative id.
        this.savingState = true;
        outState.putParcelable("ad_creative", this.adCreative);
        outState.putParcelable("ad_config", this.adConfig);
        outState.putParcelable("ad_privacy", this.adPrivacy);
    }

    private void restoreFromBundle(Bundle bundle) {
        // Same keys as onSaveInstanceState writes, so the restored instance shows the same
        // creative.
        this.adCreative = bundle.getParcelable("ad_creative");
        this.adConfig = bundle.getParcelable("ad_config");
        this.adPrivacy = bundle.getParcelable("ad_privacy");
        if (this.adCreative != null) {
            this.adListener = InterstitialListenerRegistry.getInstance().get(this.adCreative.getId());
        }
        this.showAd();
    }

    private void readFromIntent(Intent bundle) {
        this.savingState = false;
        if (bundle != null) {
            this.adCreative = bundle.getParcelableExtra("ad_creative");
            this.adConfig = bundle.getParcelableExtra("ad_config");
            this.adPrivacy = bundle.getParcelableExtra("ad_privacy");
            if (this.adCreative != null) {
                this.adListener = InterstitialListenerRegistry.getInstance().get(this.adCreative.getId());
            }
        }

        this.showAd();
    }

    /**
     * 0 locks portrait and 1 locks landscape. Any other value leaves the requested orientation
     * unchanged.
     */
    private void applyOrientation(int orientation) {
        switch (orientation) {
            case 0:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 1:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
        }
    }

    private void showAd() {
        // All three objects are required. If any is missing, nothing is shown and the container
        // stays empty.
        if (this.adCreative != null && this.adConfig != null && this.adPrivacy != null) {
            applyOrientation(adConfig.getOrientation());
            // Reuse a preloaded web view when one is still usable.
            this.webView = com.mineto.sdk.ad.web.AdWebViewCache.getInstance().get(this.adCreative.getId());
            if (this.webView == null || this.webView.isInvalid()) {
                this.webView = new AdWebView(this);
                this.webView.load(this.adCreative.getContent());
            }

            // A cached view may still be attached to a parent from earlier use. A view can have
            // only one parent, and adding it again would make addView throw IllegalStateException.
            ViewGroup parent = (ViewGroup) this.webView.getParent();
            if (parent != null) {
                parent.removeView(this.webView);
            }

            adContainer.addView(this.webView, -1, -1);

            // A click notifies the listener and closes the activity only when a listener exists.
            // True is returned either way.
            this.webView.setWebViewHost(new WebViewHost() {
                @Override
                public boolean onAdClick(String url) {
                    if (InterstitialAdActivity.this.adListener != null) {
                        InterstitialAdActivity.this.adListener.onAdClicked(url);
                        InterstitialAdActivity.this.finish();
                    }
                    return true;
                }
            });

            // Added after the web view, so the FrameLayout draws the ad choice view on top of it.
            if (this.adConfig.isAdChoiceEnabled()) {
                com.mineto.sdk.ad.AdChoiceView choices = new com.mineto.sdk.ad.AdChoiceView(this);
                choices.setAdChoiceCallBack(this);
                adContainer.addView(choices, -2, -2);
            }

            if (this.adListener != null) {
                this.adListener.onAdShown();
            }

            // A 25 dp square close button pinned to the top right corner and added last, so it
            // sits above the web view and the ad choice view.
            closeButton = new CloseButton(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    com.mineto.sdk.util.DisplayUtils.dpToPx(this, 25f),
                    com.mineto.sdk.util.DisplayUtils.dpToPx(this, 25f)
            );
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            closeButton.setLayoutParams(layoutParams);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            adContainer.addView(closeButton);
        }
    }
}
