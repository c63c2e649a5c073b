/*
 * Binds a card's root FrameLayout to its ribbon image view and text view, which bind looks up once
 * by id and then exposes as final fields.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

public final class ClipBindingView implements RootViewHolder {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ClickableImageView ribbonView;
    @NonNull
    public final ClickableTextView textView;

    private ClipBindingView(@NonNull FrameLayout rootView, @NonNull ClickableImageView imageButton,
                            @NonNull ClickableTextView textView) {
        this.rootView = rootView;
        this.ribbonView = imageButton;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClipBindingView bind(@NonNull View rootView) {
        int id = CardIds.ribbon;
        ClickableImageView imageButton = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageButton != null) {
            id = CardIds.text;
            ClickableTextView textView = (ClickableTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                return new ClipBindingView((FrameLayout) rootView, imageButton, textView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
