/*
 * Wraps an Ad Manager banner view as an ad of the framework. loadAd builds a new view, sets unit,
 * size and a listener, then requests an ad; the listener turns SDK load results into loader
 * callbacks, and impressions and clicks into present-listener calls. p() hands the view out for
 * display and i() destroys it, leaving the field null.
 */
package ads.gam2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam.C_2;
import io.bidmachine.ads.networks.gam.E_2;
import io.bidmachine.ads.networks.gam.F_2;
import io.bidmachine.ads.networks.gam.O_2;
import io.bidmachine.ads.networks.gam.j_2;
import io.bidmachine.ads.networks.gam.t_2;

import errors.RewardedPlacement;

class GamBannerAd extends F_2 {

    /**
     * Fixed per instance; the adapter chooses it from the banner format.
     */
    private final AdSize adSize;
    private AdManagerAdView adView;

    GamBannerAd(j_2 gamLoader, AdsFormat adType, t_2 gamUnitData, AdSize adSize) {
        super(gamLoader, adType, gamUnitData);
        this.adSize = adSize;
    }

    @Override
    protected void i() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void loadAd(Context context, O_2 loadCallback) {
        adView = new AdManagerAdView(context);
        // Both -1 values are MATCH_PARENT, so the view fills its container.
        adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        adView.setAdUnitId(getAdUnitId());
        adView.setAdListener(new BannerListener(this, loadCallback));
        // Unit ID and size are set before loadAd, since the SDK needs both to build the request.
        adView.setAdSize(adSize);
        adView.loadAd(AdRequestBuilder.build(getGamLoader(), getGamUnitData()));
    }

    @Override
    protected View p() {
        return adView;
    }

    private static final class BannerListener extends AdListener {

        private final C_2 ad;
        private final O_2 loadCallback;

        private BannerListener(@NonNull C_2 ad, @NonNull O_2 loadCallback) {
            this.ad = ad;
            this.loadCallback = loadCallback;
        }

        @Override
        public void onAdLoaded() {
            // The ad's own onAdLoaded runs before the loader callback, so it has handled the event
            // before the loader sees it.
            ad.onAdLoaded();
            loadCallback.onAdLoaded(ad);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // The SDK error code and message are kept inside a LOAD_FAILED placement error.
            loadCallback.onAdLoadFailed(
                    ad,
                    new RewardedPlacement(
                            RewardedPlacement.LOAD_FAILED,
                            loadAdError.getCode(),
                            loadAdError.getMessage()));
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdImpression() {
            E_2 presentListener = ad.getAdPresentListener();
            // No present listener may be set, in which case impressions and clicks are dropped.
            if (presentListener != null) {
                presentListener.onAdShown();
            }
        }

        @Override
        public void onAdClicked() {
            E_2 presentListener = ad.getAdPresentListener();
            if (presentListener != null) {
                presentListener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
        }
    }
}
