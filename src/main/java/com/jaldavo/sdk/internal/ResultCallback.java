/*
 * Callback interface whose one method, onResult, takes a CallbackResult.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.Single;

public interface ResultCallback {
    void onResult(CallbackResult result);
}
