/*
 * View binding for the random box button, whose FrameLayout root wraps a clickable image, a
 * shimmer frame and a timer label. inflate always inflates detached, attaches to parent itself
 * only when asked, and returns bind's result. bind resolves the three children by id in a fixed
 * order and throws at the first one that is absent.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.utils.BitmapShimmerFrame;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RandomBoxButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ClickableImageView button;

    @NonNull
    public final BitmapShimmerFrame shimmer;

    @NonNull
    public final TextView timer;

    private RandomBoxButtonBinding(@NonNull FrameLayout rootView, @NonNull ClickableImageView button,
            @NonNull BitmapShimmerFrame shimmer, @NonNull TextView timer) {
        this.rootView = rootView;
        this.button = button;
        this.shimmer = shimmer;
        this.timer = timer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RandomBoxButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false defers attachment to the step below while still letting parent supply layout
        // parameters; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(ViewResourceIds.randombox_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RandomBoxButtonBinding.bind(root);
    }

    @NonNull
    public static RandomBoxButtonBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing view is reported by its own id.
        int id;
        // A failed lookup breaks out of this block, so control skips the constructor call and
        // reaches the throw.
        missingId: {
            id = CardIds.randombox_btn_box;
            ClickableImageView button = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = CardIds.randombox_shimmer;
            BitmapShimmerFrame shimmer = (BitmapShimmerFrame) ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            id = CardIds.randombox_timer;
            TextView timer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timer == null) {
                break missingId;
            }

            // Runs only after button, shimmer and timer are all found; a root that is not a
            // FrameLayout throws ClassCastException here.
            return new RandomBoxButtonBinding((FrameLayout) rootView, button, shimmer, timer);
        }
        // The id left from the failed lookup is resolved to its resource name, so the message
        // names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
