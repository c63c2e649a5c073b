/*
 * Loads and holds one Ad Manager banner view at the size the adapter chose. loadAd builds a fresh
 * view, attaches a listener and starts the request. The listener reports load success or failure
 * to the load listener, and forwards impressions and clicks to the ad's present listener when one
 * is set. p() hands out the current view and i() destroys it, so p() returns null before loadAd
 * and after i().
 */
package ads.gam;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import errors.RewardedPlacement;

import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam.C_2;
import io.bidmachine.ads.networks.gam.E_2;
import io.bidmachine.ads.networks.gam.F_2;
import io.bidmachine.ads.networks.gam.O_2;
import io.bidmachine.ads.networks.gam.j_2;
import io.bidmachine.ads.networks.gam.t_2;

class GamBannerAd extends F_2 {

    /**
     * Fixed at construction and applied to the view each time loadAd builds one.
     */
    private final AdSize adSize;

    /**
     * Null until loadAd runs, and null again after i().
     */
    private AdManagerAdView adView;

    GamBannerAd(j_2 gamLoader,
            AdsFormat adsFormat,
            t_2 gamUnitData,
            AdSize adSize) {
        super(gamLoader, adsFormat, gamUnitData);
        this.adSize = adSize;
    }

    @Override
    protected void i() {
        // The null check means a second call, or a call before any load, does nothing.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    protected View p() {
        return adView;
    }

    @Override
    public void loadAd(Context context, @NonNull O_2 loadListener) {
        adView = new AdManagerAdView(context);
        // MATCH_PARENT in both directions lets the view fill whatever container it is later added
        // to.
        adView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adView.setAdUnitId(getAdUnitId());
        adView.setAdListener(new BannerAdListener(this, loadListener));
        adView.setAdSize(adSize);
        // Unit ID, listener and size are all set before the request starts, so every callback from
        // this load reaches the listener.
        adView.loadAd(GamRequestBuilder.build(getGamLoader(), getGamUnitData()));
    }

    private static final class BannerAdListener extends AdListener {

        private final C_2 ad;
        private final O_2 loadListener;

        private BannerAdListener(@NonNull C_2 ad,
                                 @NonNull O_2 loadListener) {
            this.ad = ad;
            this.loadListener = loadListener;
        }

        @Override
        public void onAdLoaded() {
            // The ad's own onAdLoaded runs before the load listener is told, and the same ad
            // object is handed to the listener.
            ad.onAdLoaded();
            loadListener.onAdLoaded(ad);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // Wraps the SDK's error code and message in a LOAD_FAILED RewardedPlacement and passes
            // the ad back, so the listener knows which request failed.
            loadListener.onAdLoadFailed(ad, new RewardedPlacement(RewardedPlacement.LOAD_FAILED, loadAdError.getCode(), loadAdError.getMessage()));
        }

        @Override
        public void onAdImpression() {
            // The present listener may be null, and in that case the impression is dropped rather
            // than forwarded; clicks follow the same rule.
            E_2 adPresentListener = ad.getAdPresentListener();
            if (adPresentListener != null) {
                adPresentListener.onAdShown();
            }
        }

        @Override
        public void onAdClicked() {
            E_2 adPresentListener = ad.getAdPresentListener();
            if (adPresentListener != null) {
                adPresentListener.onAdClicked();
            }
        }

        @Override
        public void onAdOpened() {
            // Do nothing
        }

        @Override
        public void onAdClosed() {
            // Do nothing
        }
    }

}
