/*
 * Casts a plain Object to OnBackInvokedCallback, throwing ClassCastException when it is not one.
 */
package com.jaldavo.sdk.internal;

import android.window.OnBackInvokedCallback;

public final class BackCallbacks {
    public static OnBackInvokedCallback toBackCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }
}
