/*
 * Fans every ItemViewCallbacks call out to a list of measurers, in list order, so a group can
 * stand in for one measurer. setCloseAction is the one call that adds behaviour: it gives all
 * measurers one shared callback that, when run, empties the list and posts the caller's close
 * action to the main handler.
 */
package com.jaldavo.sdk.internal;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MeasurerGroup<MeasurerType extends ItemViewCallbacks<ViewType>, ViewType extends View> implements ItemViewCallbacks<ViewType> {
    @NonNull
    public final List<MeasurerType> measurerList;

    public MeasurerGroup(@NonNull List<MeasurerType> measurers) {
        // Copied into a CopyOnWriteArrayList, so later changes to the caller's list do not reach
        // the group, and clearing the list while a forwarding loop runs does not break that loop.
        this.measurerList = new CopyOnWriteArrayList<>(measurers);
    }

    /**
     * After the clear, every later forwarded call reaches no measurer.
     */
    private void clearAndPost(Handler handler, Runnable onComplete) {
        this.measurerList.clear();
        handler.post(onComplete);
    }

    @Override
    public void onShown() {
        for (MeasurerType measurer : this.measurerList) {
            measurer.onShown();
        }
    }

    @Override
    public void onAttached(@NonNull ViewType view, @NonNull ViewGroup parent) {
        for (MeasurerType measurer : this.measurerList) {
            measurer.onAttached(view, parent);
        }
    }

    @Override
    public void onDetached(@NonNull ViewType view) {
        for (MeasurerType measurer : this.measurerList) {
            measurer.onDetached(view);
        }
    }

    @Override
    public void onClicked() {
        for (MeasurerType measurer : this.measurerList) {
            measurer.onClicked();
        }
    }

    @Override
    public void onEvent(@NonNull ErrorInfo error) {
        for (MeasurerType measurer : this.measurerList) {
            measurer.onEvent(error);
        }
    }

    @Override
    public void onBound(@NonNull ViewType view) {
        for (MeasurerType measurer : this.measurerList) {
            measurer.onBound(view);
        }
    }

    @Override
    public void setCloseAction(@Nullable Runnable onClose) {
        CountdownCallback callback;
        Handler handler = HandlerProvider.mainHandler();
        if (onClose != null) {
            // The callback is built with the measurer count at this moment; the clear and post run
            // only through that callback, never directly here. With a null onClose, every measurer
            // receives null.
            callback = new CountdownCallback(measurerList.size(), () -> clearAndPost(handler, onClose));
        } else {
            callback = null;
        }
        for (MeasurerType measurer : this.measurerList) {
            measurer.setCloseAction(callback);
        }
    }
}
