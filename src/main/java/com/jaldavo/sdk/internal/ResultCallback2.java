/*
 * Callback that reports a result: success with no arguments, or failure carrying the error.
 */
package com.jaldavo.sdk.internal;

public interface ResultCallback2 {
    void onSuccess();
    void onFailure(Throwable error);
}
