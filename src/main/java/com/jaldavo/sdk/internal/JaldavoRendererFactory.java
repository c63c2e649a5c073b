/*
 * Renderer factory that accepts ad units supporting banner, interstitial, native or VAST formats,
 * and builds a JaldavoRenderer for rendering and a JaldavoDisplayView for display.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavo.sdk.internal.main.exceptions.AdException;
import com.jaldavo.sdk.internal.main.rendering.JaldavoDisplayView;

public class JaldavoRendererFactory implements RendererFactory {

    @Override
    public boolean supportsAdType(AdUnit adUnit) {
        // True if the unit supports any one of the four formats; the checks stop at the first
        // match.
        return adUnit.supports(AdFormat.BANNER) || adUnit.supports(AdFormat.INTERSTITIAL) || adUnit.supports(AdFormat.NATIVE) || adUnit.supports(AdFormat.VAST);
    }

    @Override
    public String getVersion() {
        return "1.16.1";
    }

    @Override
    public String getName() {
        return "JaldavoRenderer";
    }

    /**
     * Returns null when the JaldavoRenderer constructor throws AdException; the message is logged,
     * not rethrown, so callers must handle null.
     */
    @Override
    public Renderer createRenderer(@NonNull Context context, @NonNull RenderConfig renderConfig, @NonNull AdUnit adUnit, @NonNull AdConfig adConfig) {
        Renderer renderer = null;
        try {
            renderer = new JaldavoRenderer(context, renderConfig);
        } catch (AdException e) {
            SdkLogger.logMessage("message:" + e.getMessage());
        }
        return renderer;
    }

    /**
     * Always builds a new view; adViewEvents may be null.
     */
    @Override
    public View createView(@NonNull Context context, @NonNull AdListener3 adListener3, @Nullable AdViewEvents adViewEvents, @NonNull AdUnit adUnit, @NonNull AdConfig adConfig) {
        return new JaldavoDisplayView(context, adListener3, adViewEvents, adUnit, adConfig);
    }

    @Override
    public void logMessage(String message) {
    }
}
