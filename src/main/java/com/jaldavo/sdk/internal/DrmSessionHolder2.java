/*
 * Mutable pair of a nullable DRM session and its format; clear resets both to null together.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.drm.DrmSession;

public final class DrmSessionHolder2 {

    @Nullable
    public DrmSession drmSession;

    @Nullable
    public androidx.media3.common.Format format;

    public void clear() {
        drmSession = null;
        format = null;
    }
}
