/*
 * Declares the events a native ad reports. Unlike the fullscreen callback, loading hands over the
 * ad object, and there are no finish or close events. Inherited AdCallback methods are restated
 * with nullness annotations.
 */
package ads.unified;

import androidx.annotation.NonNull;

import io.bidmachine.core.j_2;
import io.bidmachine.nativead.n_2;
import io.bidmachine.util.B_2;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import viewability.tracker.ActionEvent;
import error.RewardedPlacement;

public interface NativeAdCallback extends AdCallback {

    /**
     * Receives the loaded n_2 as a non-null argument, so the listener gets the ad itself on
     * success.
     */
    void onAdLoaded(@NonNull n_2 nativeAd);

    @Override
    void onAdLoadFailed(@NotNull RewardedPlacement placement);

    @Override
    void onAdShown();

    @Override
    void onAdShowFailed(@NotNull RewardedPlacement placement);

    @Override
    void onAdClicked(@Nullable B_2 clickedUrl);

    @Override
    void onAdExpired();

    @Override
    void onAdViewabilityEvent(@NotNull ActionEvent event, @Nullable RewardedPlacement placement);

    @Override
    void onBrokenCreativeEvent(@Nullable Map data);

    @Override
    void setVisibilitySource(@NotNull j_2 source);

}
