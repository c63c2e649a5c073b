/*
 * Reports an outcome: onComplete on success, or onError with a message.
 */
package com.jaldavo.sdk.internal;

public interface StatusCallback {

    void onComplete();

    void onError(String error);
}
