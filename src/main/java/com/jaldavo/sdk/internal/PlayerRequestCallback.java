package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

/**
 * Implementers must supply all three overloads. The boxed Boolean option can also be null.
 */
public interface PlayerRequestCallback {
    void onResult(
        GameModel model,
        GameListener listener,
        boolean flag,
        Boolean option,
        @Nullable PromoSource source);

    void onResult(
        GameModel model,
        boolean flag,
        PromoSource source);

    void onResult(
        GameModel model,
        GameListener listener,
        boolean flag,
        @Nullable PromoSource source);
}
