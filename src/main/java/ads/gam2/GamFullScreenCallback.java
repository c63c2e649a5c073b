/*
 * Forwards full-screen events of the SDK to a J_2 callback, turning show errors into SHOW_FAILED
 * placement errors with the SDK code and message.
 */
package ads.gam2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import io.bidmachine.ads.networks.gam.J_2;

import errors.RewardedPlacement;

class GamFullScreenCallback extends FullScreenContentCallback {

    private final J_2 callback;

    GamFullScreenCallback(J_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dismissal is reported as completion first and then as closing, in that order.
        callback.onAdComplete();
        callback.onAdClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        callback.onAdShowFailed(new RewardedPlacement(RewardedPlacement.SHOW_FAILED, adError.getCode(), adError.getMessage()));
    }

    @Override
    public void onAdImpression() {
        callback.onAdShown();
    }

    @Override
    public void onAdClicked() {
        callback.onAdClicked();
    }
}
