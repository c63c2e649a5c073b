/*
 * Wraps a root view that must be a ProgressBar and returns it from getRoot. create throws
 * NullPointerException for null and ClassCastException for any other view type.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

public final class ProgressBarBinding implements RootViewHolder {

    @NonNull
    private final ProgressBar progressBar;

    private ProgressBarBinding(@NonNull ProgressBar rootView) {
        this.progressBar = rootView;
    }

    @NonNull
    public static ProgressBarBinding create(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so this check gives a null argument a named
        // NullPointerException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ProgressBarBinding((ProgressBar) rootView);
    }

    @NonNull
    @Override
    public ProgressBar getRoot() {
        return progressBar;
    }
}
