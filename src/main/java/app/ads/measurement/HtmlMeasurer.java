/*
 * Narrows the generic view measurer to HTML creatives and adds a step that rewrites the creative
 * markup before it is loaded. It re-declares the inherited callbacks with plain View parameters.
 */
package app.ads.measurement;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.error.MeasurerError;

public interface HtmlMeasurer extends ViewMeasurer {
    @Override
    void destroy(@Nullable Runnable onFinished);

    @Override
    void onClicked();

    @Override
    void onError(@NonNull MeasurerError reason);

    @Override
    void onShown();

    @Override
    void onViewAddedToContainer(@NonNull View view, @NonNull ViewGroup container);

    @Override
    void onViewCreated(@NonNull View view);

    @Override
    void onViewReady(@NonNull View view);

    /**
     * The result, never null, replaces the original creative. CompositeHtmlMeasurer feeds each
     * measurer's output into the next.
     */
    @NonNull
    String prepareCreativeForMeasure(@NonNull String creativeData);
}
