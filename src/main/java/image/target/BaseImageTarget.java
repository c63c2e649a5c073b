package image.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.transition.Transition;

/**
 * Base {@link Target} implementation that other targets can extend; it keeps the
 * {@link Request} and leaves the lifecycle callbacks empty.
 *
 * @param <Z> The type of resource that will be delivered to the Target.
 */
@Deprecated
public abstract class BaseImageTarget<Z> implements Target<Z> {
    /**
     * Only holds the request; set and read through setRequest and getRequest, and may be null.
     */
    private Request request;

    /**
     * Noop default implementation of {@link Target}.
     */
    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        // Do nothing.
    }

    /**
     * Noop default implementation of {@link Target}.
     */
    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Do nothing.
    }

    /**
     * Noop default implementation of {@link Target}.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Do nothing.
    }

    /**
     * Noop default implementation of {@link Target}.
     */
    @Override
    public void onDestroy() {
        // Do nothing.
    }

    /**
     * Subclasses must report their size through the callback, or the load cannot go on.
     */
    @Override
    public abstract void getSize(@NonNull SizeReadyCallback cb);

    /**
     * Must drop a callback that getSize registered, so it is not called after removal.
     */
    @Override
    public abstract void removeCallback(@NonNull SizeReadyCallback cb);

    /**
     * Subclasses must show the loaded resource; the transition may be null.
     */
    @Override
    public abstract void onResourceReady(@NonNull Z resource,
            @Nullable Transition<? super Z> transition);

    @Override
    public void setRequest(@Nullable Request request) {
        // Null is accepted and clears the stored request.
        this.request = request;
    }

    @Nullable
    @Override
    public Request getRequest() {
        return request;
    }

    /**
     * Noop default implementation of {@link Target}.
     */
    @Override
    public void onStart() {
        // Do nothing.
    }

    /**
     * Noop default implementation of {@link Target}.
     */
    @Override
    public void onStop() {
        // Do nothing.
    }
}
