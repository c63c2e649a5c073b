/*
 * Bridges a coin-loading listener to a ResultCallback8. A CoinsChangedEvent with at least 100
 * coins succeeds, and fewer coins fail with NotEnoughCoinsException. A load error fails with
 * ExtraUnlockError.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.exceptions.NotEnoughCoinsException;
import com.rentania.mpuzzle.android.game.fragments.daily.ExtraUnlockError;

class UnlockCallback implements CoinsRequestListener {

    final ExtraUnlockUseCase useCase;
    final ResultCallback8 callback;

    UnlockCallback(ExtraUnlockUseCase useCase, ResultCallback8 callback) {
        this.useCase = useCase;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ErrorEvent event) {
        // An event of any other type reaches neither callback method, so the callback gets no
        // result.
        if (event instanceof CoinsChangedEvent) {
            int coins = ((CoinsChangedEvent) event).getCoins();
            if (coins >= 100) {
                callback.onSuccess(event);
            } else {
                callback.onError(new NotEnoughCoinsException());
            }
        }
    }

    @Override
    public void onError(ErrorEvent event) {
        callback.onError(new ExtraUnlockError());
    }
}
