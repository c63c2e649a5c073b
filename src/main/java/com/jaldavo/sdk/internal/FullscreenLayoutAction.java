package com.jaldavo.sdk.internal;

import com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity;

import java.util.ArrayList;

/**
 * {@link ArgumentFunction} that returns the layout of the InneractiveFullscreenAdActivity passed as first argument.
 */
public final class FullscreenLayoutAction implements ArgumentFunction {

    public final WebViewHost layoutSource;

    public FullscreenLayoutAction(WebViewHost layoutSource) {
        this.layoutSource = layoutSource;
    }

    @Override
    public final Object invoke(ArrayList arguments, Callback6 callback) {
        // The list must be non-empty and its first element an InneractiveFullscreenAdActivity.
        // Otherwise the get or the cast throws.
        return ((InneractiveFullscreenAdActivity) arguments.get(0)).getLayout();
    }
}
