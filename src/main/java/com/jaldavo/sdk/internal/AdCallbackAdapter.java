/*
 * Relays Google Mobile Ads full-screen callbacks to an AdListener2. A show failure becomes onError
 * with a SHOW_FAILED error from AdErrors.create, an impression becomes onAdShown, and clicks pass
 * straight through.
 */
package com.jaldavo.sdk.internal;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class AdCallbackAdapter extends FullScreenContentCallback {

    private final AdListener2 listener;

    AdCallbackAdapter(AdListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        listener.onError(AdErrors.create(AdError3.SHOW_FAILED, adError));
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A dismissal fires two listener calls, onDismissed first and then onAdClosed.
        listener.onDismissed();
        listener.onAdClosed();
    }

    @Override
    public void onAdImpression() {
        listener.onAdShown();
    }

    @Override
    public void onAdClicked() {
        listener.onAdClicked();
    }
}
