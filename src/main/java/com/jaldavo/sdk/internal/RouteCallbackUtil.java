/*
 * Casts an object to MediaRouter2.RouteCallback; null passes through, other types throw
 * ClassCastException.
 */
package com.jaldavo.sdk.internal;

import android.media.MediaRouter2;

public final class RouteCallbackUtil {
    public static MediaRouter2.RouteCallback asRouteCallback(Object object) {
        return (MediaRouter2.RouteCallback) object;
    }
}
