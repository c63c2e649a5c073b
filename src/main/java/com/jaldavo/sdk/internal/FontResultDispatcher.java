/*
 * Forwards the outcome of a font load to a FontRequests.Callback on an Executor chosen by the
 * caller. dispatchResult checks result.isSuccess() and then posts either onSuccess with the
 * typeface or onFailure with the result code. The callback therefore runs on whatever thread the
 * executor uses, not on the caller's thread.
 */
package com.jaldavo.sdk.internal;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

class FontResultDispatcher {
    @NonNull
    private final FontRequests.Callback callback;
    @NonNull
    private final Executor executor;

    FontResultDispatcher(@NonNull FontRequests.Callback callback, @NonNull Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    private void notifyFailure(int resultCode) {
        this.executor.execute(new Runnable() {
            public void run() {
                callback.onFailure(resultCode);
            }
        });
    }

    private void notifySuccess(@NonNull Typeface typeface) {
        this.executor.execute(new Runnable() {
            public void run() {
                callback.onSuccess(typeface);
            }
        });
    }

    void dispatchResult(@NonNull FontLoader.Result result) {
        if (result.isSuccess()) {
            notifySuccess(result.typeface);
        } else {
            notifyFailure(result.resultCode);
        }
    }
}
