/*
 * Loads an Ad Manager interstitial now and shows it later. loadAd sends the request with a static
 * callback, which stores the returned ad in interstitialAd and reports the outcome to the load
 * listener. q() attaches a GamFullScreenCallback and shows the stored ad, or reports a show
 * failure if nothing is stored. i() detaches the callback and drops the reference, so a show works
 * only after a successful load and before i().
 */
package ads.gam;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import errors.RewardedPlacement;

import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam.J_2;
import io.bidmachine.ads.networks.gam.K_2;
import io.bidmachine.ads.networks.gam.O_2;
import io.bidmachine.ads.networks.gam.j_2;
import io.bidmachine.ads.networks.gam.t_2;

class GamInterstitialAd extends K_2 {

    /**
     * Set only by the load callback; null before a load succeeds and after i().
     */
    private AdManagerInterstitialAd interstitialAd;

    GamInterstitialAd(j_2 gamLoader, AdsFormat adsFormat, t_2 gamUnitData) {
        super(gamLoader, adsFormat, gamUnitData);
    }

    @Override
    protected void loadAd(Context context, @NonNull final O_2 loadListener) {
        AdManagerInterstitialAd.load(context, getAdUnitId(),
                GamRequestBuilder.build(getGamLoader(), getGamUnitData()), new InterstitialLoadCallback(this, loadListener));
    }

    @Override
    protected void q(Activity activity, @NonNull J_2 listener) {
        if (interstitialAd != null) {
            // The callback is attached before show, so impression, click, failure and dismissal
            // events from this show reach the given listener.
            interstitialAd.setFullScreenContentCallback(new GamFullScreenCallback(listener));
            interstitialAd.show(activity);
        } else {
            // Reached when no load has succeeded yet or i() has already cleared the ad.
            listener.onAdShowFailed(RewardedPlacement.internal("InternalGAM interstitial object is null or not loaded"));
        }
    }

    @Override
    protected void i() {
        if (interstitialAd != null) {
            // Detaching the callback stops later SDK events from reaching a listener from an
            // earlier show.
            interstitialAd.setFullScreenContentCallback(null);
            interstitialAd = null;
        }
    }

    /**
     * Holds the ad object and its load listener explicitly; on success it writes the loaded ad
     * into that object's interstitialAd field.
     */
    private static final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {

        private final GamInterstitialAd outer;
        private final O_2 listener;

        public InterstitialLoadCallback(GamInterstitialAd outer, O_2 listener) {
            this.outer = outer;
            this.listener = listener;
        }

        @Override
        public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
            // The ad is stored before either notification, so a show started from the load
            // listener finds it.
            outer.interstitialAd = interstitialAd;
            outer.onAdLoaded();
            listener.onAdLoaded(outer);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            listener.onAdLoadFailed(outer, new RewardedPlacement(RewardedPlacement.LOAD_FAILED, loadAdError.getCode(), loadAdError.getMessage()));
        }
    }
}
