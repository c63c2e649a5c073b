/*
 * Binds the dialog_randombox layout, whose FrameLayout root has no child fields. inflate builds
 * the tree from that layout, attaches it to the parent only when asked, and hands it to bind,
 * which checks for null and wraps the root.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DialogRandomboxBinding implements RootViewHolder {
    @NonNull
    private final FrameLayout root;

    private DialogRandomboxBinding(@NonNull FrameLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogRandomboxBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(CardLayouts.dialog_randombox, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRandomboxBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a FrameLayout.
        return new DialogRandomboxBinding((FrameLayout) rootView);
    }
}
