/*
 * Declares callbacks a VastActivity sends about a VastPlayer: readiness, errors, skip, completion,
 * and clicks. Readiness carries a possibly null player and an error flag, and clicks carry the
 * target URL and a ClickVerificationCallback.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.iab.vast.activity.VastActivity;

public interface VastActivityListener {

    void onPlayerReady(@NonNull VastActivity activity,
                       @Nullable VastPlayer player,
                       boolean error);

    void onError(@Nullable VastPlayer player, @NonNull VastError error);

    void onSkip(@NonNull VastActivity activity, @NonNull VastPlayer player);

    void onComplete(@NonNull VastActivity activity, @NonNull VastPlayer player);

    void onClick(@NonNull VastActivity activity,
                 @NonNull VastPlayer player,
                 @NonNull ClickVerificationCallback verificationCallback,
                 @NonNull String url);
}
