/*
 * Turns the SDK's full-screen callbacks for a shown ad into calls on the listener given at show
 * time. A failed show becomes a SHOW_FAILED RewardedPlacement carrying the SDK's code and message.
 * Dismissal reports completion first and then closing.
 */
package ads.gam;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import errors.RewardedPlacement;

import io.bidmachine.ads.networks.gam.J_2;

class GamFullScreenCallback extends FullScreenContentCallback {


    private final J_2 listener;

    GamFullScreenCallback(J_2 listener) {
        this.listener = listener;
    }

    @Override
    public void onAdImpression() {
        listener.onAdShown();
    }

    @Override
    public void onAdClicked() {
        listener.onAdClicked();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        listener.onAdShowFailed(new RewardedPlacement(RewardedPlacement.SHOW_FAILED, adError.getCode(), adError.getMessage()));
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        listener.onAdComplete();
        listener.onAdClosed();
    }
}
