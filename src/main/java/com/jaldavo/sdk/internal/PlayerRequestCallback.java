/*
 * Declares three onResult overloads an implementer must all provide; they differ in whether a
 * GameListener and a boxed Boolean option are passed, and only those taking a listener mark the
 * PromoType nullable.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;
import com.rentania.mpuzzle.android.GameModel;
import com.rentania.mpuzzle.android.PromoType;

public interface PlayerRequestCallback {
    void onResult(
        GameModel model,
        GameListener listener,
        boolean flag,
        Boolean option,
        @Nullable PromoType source);

    void onResult(
        GameModel model,
        boolean flag,
        PromoType source);

    void onResult(
        GameModel model,
        GameListener listener,
        boolean flag,
        @Nullable PromoType source);
}
