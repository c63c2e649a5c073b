/*
 * Casts an Object to ForegroundServiceStartNotAllowedException; null passes through, and any other
 * type throws ClassCastException.
 */
package com.jaldavo.sdk.internal;

import android.app.ForegroundServiceStartNotAllowedException;

public final class ForegroundServiceCasts {
    public static ForegroundServiceStartNotAllowedException cast(Object obj) {
        return (ForegroundServiceStartNotAllowedException) obj;
    }
}
