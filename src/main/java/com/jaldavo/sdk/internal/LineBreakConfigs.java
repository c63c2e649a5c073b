/*
 * Returns a new, unconfigured LineBreakConfig.Builder on every call, so callers never share
 * builder state.
 */
package com.jaldavo.sdk.internal;

import android.graphics.text.LineBreakConfig;

public final class LineBreakConfigs {
    public static LineBreakConfig.Builder createBuilder() {
        return new LineBreakConfig.Builder();
    }
}
