/*
 * Returns the exception's message, which may be null.
 */
package com.jaldavo.sdk.internal;

import android.app.ForegroundServiceStartNotAllowedException;

public final class ForegroundServiceErrors {

    public static String getErrorMessage(ForegroundServiceStartNotAllowedException e) {
        return e.getMessage();
    }
}
