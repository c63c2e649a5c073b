/*
 * Callbacks from a VastView about its player: fullscreen changes, playback start and end,
 * progress, click-throughs with a verification callback and URL, and errors.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.iab.vast.activity.VastView;

public interface VastEventListener2 {
    void onFullscreenChanged(@NonNull VastView vastView, @NonNull VastPlayer vastPlayer, boolean fullscreen);

    void onPlaybackEnded(@NonNull VastView vastView, @NonNull VastPlayer vastPlayer);

    void onPlaybackStarted(@NonNull VastView vastView, @NonNull VastPlayer vastPlayer);

    void onProgress(@NonNull VastView vastView, @NonNull VastPlayer vastPlayer, int progress);

    void onClickThrough(@NonNull VastView vastView, @NonNull VastPlayer vastPlayer, @NonNull ClickVerificationCallback clickVerificationCallback, @NonNull String url);

    /**
     * Only this callback marks the VastPlayer as nullable; handlers must check it.
     */
    void onError(@NonNull VastView vastView, @Nullable VastPlayer vastPlayer, @NonNull VastError vastError);
}
