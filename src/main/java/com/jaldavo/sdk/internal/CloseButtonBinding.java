/*
 * View binding for a layout holding an ImageView with id close_button. bind looks that child up
 * under the given root and wraps both, and getRoot returns the root.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class CloseButtonBinding implements RootViewHolder {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    private final View rootView;

    private CloseButtonBinding(@NonNull View view, @NonNull ImageView imageView) {
        this.rootView = view;
        this.closeButton = imageView;
    }

    @NonNull
    public static CloseButtonBinding bind(@NonNull View view) {
        int id = R.id.close_button;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            return new CloseButtonBinding(view, imageView);
        }
        // When the child is absent, bind fails at once with a NullPointerException naming the
        // missing resource, rather than returning a binding whose button is null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // com.jaldavo.sdk.internal.RootViewHolder
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
