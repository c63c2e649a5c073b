/*
 * Callback with two no-argument notifications: clickVerified and clickHandled.
 */
package com.jaldavo.sdk.internal;

public interface ClickVerificationCallback {
    void clickVerified();

    void clickHandled();
}
