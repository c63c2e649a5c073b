/*
 * Returns a new, unconfigured ApplicationMediaCapabilities.Builder on every call to newBuilder, so
 * callers never share builder state.
 */
package app.media.caps;

import android.media.ApplicationMediaCapabilities;

public final class MediaCapabilitiesBuilders {

    public static ApplicationMediaCapabilities.Builder newBuilder() {
        return new ApplicationMediaCapabilities.Builder();
    }
}
