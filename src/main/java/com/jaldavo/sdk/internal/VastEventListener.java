package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import io.bidmachine.iab.vast.processor.VastAd;

public interface VastEventListener {

    /**
     * Called when VAST ad content is ready
     * */
    void onVastAdReady(@NonNull VastPlayer player, @NonNull VastAd vastAd);

    /**
     * Called when an error is reported for the VAST ad
     * */
    void onVastEvent(@NonNull VastPlayer player, @NonNull VastError error);
}
