/*
 * Binds a ConstraintLayout root to a required clickable image and a required clickable text, found
 * by ID in that order. bind returns only when both exist; otherwise it throws NullPointerException
 * naming the first missing resource. The class offers bind only, so callers inflate the view
 * themselves.
 */
package com.jaldavo.sdk.internal;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

public final class ClickableLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ClickableImageView clickableImage;
    @NonNull
    public final ClickableTextView clickableText;

    private ClickableLayoutBinding(@NonNull ConstraintLayout rootLayout,
                                   @NonNull ClickableImageView clickableImage, @NonNull ClickableTextView clickableText) {
        this.rootLayout = rootLayout;
        this.clickableImage = clickableImage;
        this.clickableText = clickableText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ClickableLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so if the image is found but the text is not, the
        // error names the index ID.
        missingId:
        {
            id = ViewIds14.bg;
            ClickableImageView clickableImage = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
            if (clickableImage != null) {
                id = ViewIds14.index;
                ClickableTextView clickableText = (ClickableTextView) ViewBindings.findChildViewById(rootView, id);
                if (clickableText != null) {
                    // The root cast throws ClassCastException when the view is not a
                    // ConstraintLayout.
                    return new ClickableLayoutBinding((ConstraintLayout) rootView, clickableImage, clickableText);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
