/*
 * Declares the events a fullscreen ad reports. It restates the inherited AdCallback methods with
 * nullness annotations and adds, without @Override, the load, finish and close events.
 */
package ads.unified;

import io.bidmachine.core.j_2;
import io.bidmachine.util.B_2;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import viewability.tracker.ActionEvent;
import error.RewardedPlacement;

public interface FullscreenAdCallback extends AdCallback {

    /**
     * Takes no argument, unlike the native callback, which receives the loaded ad.
     */
    void onAdLoaded();

    @Override
    void onAdLoadFailed(@NotNull RewardedPlacement placement);

    @Override
    void onAdShown();

    @Override
    void onAdShowFailed(@NotNull RewardedPlacement placement);

    /**
     * Declared apart from onAdClosed, so finishing the ad and closing it are reported as separate
     * events.
     */
    void onAdFinished();

    @Override
    void onAdClicked(@Nullable B_2 clickedUrl);

    void onAdClosed();

    @Override
    void onAdExpired();

    @Override
    void onAdViewabilityEvent(@NotNull ActionEvent event, @Nullable RewardedPlacement placement);

    @Override
    void onBrokenCreativeEvent(@Nullable Map data);

    @Override
    void setVisibilitySource(@NotNull j_2 source);

}
