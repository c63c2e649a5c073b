/*
 * Binds a notification card layout with a CardView root: inflate builds the view tree from
 * ViewResourceIds.notification_item_friend_joined and passes it to bind. bind finds the close
 * icon, the description text and the image by ID and wraps them with the root.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

public final class NotificationFriendJoinedBinding implements RootViewHolder {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView image;

    private NotificationFriendJoinedBinding(
            @NonNull CardView rootView,
            @NonNull ImageView close,
            @NonNull TextView description,
            @NonNull ImageView image) {
        this.rootView = rootView;
        this.close = close;
        this.description = description;
        this.image = image;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationFriendJoinedBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and added by hand afterwards, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(ViewResourceIds.notification_item_friend_joined, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationFriendJoinedBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // The three lookups run in a fixed order: close, description, image. The first null breaks
        // out with id still set, so only that view is named in the exception.
        missingId:
        {
            id = CardIds.close;
            ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = CardIds.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = CardIds.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The root is cast to CardView without a check, so a root of another type throws
            // ClassCastException.
            return new NotificationFriendJoinedBinding((CardView) rootView, close, description, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
