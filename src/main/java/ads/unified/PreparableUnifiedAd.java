/*
 * Adds to UnifiedAd an optional prepareToShow step that subclasses may override.
 */
package ads.unified;

import androidx.annotation.Nullable;

import io.bidmachine.RendererConfiguration;

public abstract class PreparableUnifiedAd<UnifiedAdCallbackType extends AdCallback, UnifiedAdRequestParamsType extends RequestParams>
        extends UnifiedAd<UnifiedAdCallbackType, UnifiedAdRequestParamsType> {

    /**
     * Does nothing by default; overrides may throw any Throwable, and the renderer configuration
     * may be null.
     */
    public void prepareToShow(@Nullable RendererConfiguration rendererConfiguration) throws Throwable {
    }

}
