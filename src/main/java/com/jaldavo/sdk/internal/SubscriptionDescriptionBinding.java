/*
 * View binding for a subscription description item layout. It holds a ConstraintLayout root, three
 * clickable text views and one clickable image view. inflate inflates the layout without attaching
 * it, adds the root to the parent if asked, and then calls bind. bind looks up each child by id
 * and builds the binding only when all four children are found.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

public final class SubscriptionDescriptionBinding implements RootViewHolder {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClickableTextView button;

    @NonNull
    public final ClickableTextView description;

    @NonNull
    public final ClickableImageView image;

    @NonNull
    public final ClickableTextView title;

    private SubscriptionDescriptionBinding(@NonNull ConstraintLayout rootView, @NonNull ClickableTextView button,
            @NonNull ClickableTextView description, @NonNull ClickableImageView image,
            @NonNull ClickableTextView title) {
        this.rootView = rootView;
        this.button = button;
        this.description = description;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscriptionDescriptionBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any missing view jump to the error path while id still holds the
        // id that failed. For example, if description is missing, id is ResourceIds.description
        // and the error message names that resource.
        missingId: {
            id = ResourceIds.button;
            // findChildViewById returns null when no child has the id; a child of another class
            // throws ClassCastException at the cast instead.
            ClickableTextView button = (ClickableTextView) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.description;
            ClickableTextView description = (ClickableTextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = ResourceIds.image;
            ClickableImageView image = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ResourceIds.title;
            ClickableTextView title = (ClickableTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the given root to be a ConstraintLayout itself; any other root
            // type throws ClassCastException, even after all the children were found.
            return new SubscriptionDescriptionBinding((ConstraintLayout) rootView, button,
                    description, image, title);
        }
        // getResourceName gives the full package:type/entry name, and the failure is raised as a
        // NullPointerException that carries that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SubscriptionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards means the returned
        // root is the inflated layout, not the parent, which is the view bind needs.
        View root = inflater.inflate(ResourceLayouts.subscription_description_item, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
