/*
 * Lifecycle callbacks for measuring one ad view, typed by its view class. It extends Serializable,
 * so implementations must be serializable.
 */
package app.ads.measurement;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import app.ads.error.MeasurerError;

public interface ViewMeasurer<ViewType extends View> extends Serializable {

    /**
     * View callbacks follow creation, then attachment to a container, then readiness.
     */
    public void onViewCreated(@NonNull ViewType view);

    public void onViewAddedToContainer(@NonNull ViewType view, @NonNull ViewGroup container);

    public void onViewReady(@NonNull ViewType view);

    public void onShown();

    public void onClicked();

    public void onError(@NonNull MeasurerError reason);

    /**
     * onFinished may be null, so implementations must check it before running it.
     */
    public void destroy(@Nullable Runnable onFinished);
}
