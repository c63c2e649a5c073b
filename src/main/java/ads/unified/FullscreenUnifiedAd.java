/*
 * Fullscreen ad base in which subclasses must implement show, while the finish and close hooks
 * default to doing nothing.
 */
package ads.unified;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.ContextProvider;
import io.bidmachine.RendererConfiguration;

public abstract class FullscreenUnifiedAd extends UnifiedAd<FullscreenAdCallback, FullscreenRequestParams> {

    /**
     * Declared to throw Throwable, so callers must handle any failure; the renderer configuration
     * may be null.
     */
    public abstract void show(@NonNull ContextProvider contextProvider,
                              @NonNull FullscreenAdCallback adCallback,
                              @Nullable RendererConfiguration rendererConfiguration) throws Throwable;

    /**
     * Empty by default; subclasses override it only when they need to react.
     */
    public void onFinished() {
    }

    public void onClosed(boolean finished) {
    }
}
