/*
 * Abstract base for renderers that show an ad through render, which may throw any Throwable.
 * onVisibilityChanged and onPause are empty hooks that subclasses can override to react to
 * visibility changes and pauses.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.ContextProvider;
import io.bidmachine.RendererConfiguration;

/**
 * Base renderer that displays an ad via {@link AdRenderer#render}.
 */
public abstract class AdRenderer
        extends BaseRendererAd<RenderRequest, FullScreenAdRequestSource> {

    public abstract void render(
            @NonNull ContextProvider activityContextProvider,
            @NonNull RenderRequest request,
            @Nullable RendererConfiguration configuration) throws Throwable;

    public void onVisibilityChanged(boolean isShown) {
    }

    public void onPause() {
    }

}
