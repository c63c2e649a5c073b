/*
 * Loads and shows an Ad Manager interstitial. loadAd starts an asynchronous load whose callback
 * stores the returned ad on this object and then reports success, so q() can show only after a
 * successful load. q() attaches a full-screen callback before showing, and i() detaches it and
 * drops the ad.
 */
package ads.gam2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam.J_2;
import io.bidmachine.ads.networks.gam.K_2;
import io.bidmachine.ads.networks.gam.O_2;
import io.bidmachine.ads.networks.gam.j_2;
import io.bidmachine.ads.networks.gam.t_2;

import errors.RewardedPlacement;

class GamInterstitialAd extends K_2 {

    /**
     * Null until a load succeeds, and again after i().
     */
    private AdManagerInterstitialAd interstitialAd;

    GamInterstitialAd(j_2 gamLoader, AdsFormat adType, t_2 gamUnitData) {
        super(gamLoader, adType, gamUnitData);
    }

    @Override
    protected void i() {
        if (interstitialAd != null) {
            // Detaching the callback stops later SDK events from reaching the J_2 callback.
            interstitialAd.setFullScreenContentCallback(null);
            interstitialAd = null;
        }
    }

    @Override
    protected void loadAd(Context context, O_2 loadCallback) {
        AdManagerInterstitialAd.load(context,
                getAdUnitId(),
                AdRequestBuilder.build(getGamLoader(), getGamUnitData()),
                new InterstitialLoadCallback(this, loadCallback));
    }

    @Override
    protected void q(Activity activity, J_2 callback) {
        if (interstitialAd != null) {
            // The callback is set before show so the impression, click and dismiss events of this
            // show are delivered.
            interstitialAd.setFullScreenContentCallback(new GamFullScreenCallback(callback));
            interstitialAd.show(activity);
        } else {
            // Not loaded or already released: the failure is reported instead of showing.
            callback.onAdShowFailed(RewardedPlacement.internal("InternalGAM interstitial object is null or not loaded"));
        }
    }

    private static final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {

        private final GamInterstitialAd owner;
        private final O_2 loadCallback;

        public InterstitialLoadCallback(GamInterstitialAd owner, O_2 loadCallback) {
            this.owner = owner;
            this.loadCallback = loadCallback;
        }

        @Override
        public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
            // The ad is stored before notifying, so a show triggered from the callbacks finds it.
            owner.interstitialAd = interstitialAd;
            owner.onAdLoaded();
            loadCallback.onAdLoaded(owner);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            loadCallback.onAdLoadFailed(
                    owner,
                    new RewardedPlacement(
                            RewardedPlacement.LOAD_FAILED,
                            loadAdError.getCode(),
                            loadAdError.getMessage()));
        }
    }
}
