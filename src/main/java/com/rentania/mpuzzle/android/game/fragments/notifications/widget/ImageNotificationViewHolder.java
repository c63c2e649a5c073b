/*
 * Loads a thumbnail image for a notification row after the parent class binds its title, text, big
 * image and button. Subclasses supply the URL by overriding getImageUrl, and Picasso shows a
 * placeholder until the image arrives.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.puzzle.model.Notification2;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.DrawableResourceIds;
import com.squareup.picasso.Picasso;

abstract class ImageNotificationViewHolder extends NotificationViewHolder2 {
    ImageView thumbnail;

    ImageNotificationViewHolder(@NonNull View itemView, NotificationsAdapter.NotificationListener listener) {
        super(itemView, listener);
        thumbnail = itemView.findViewById(AppResourceIds.image);
    }

    @Override
    public void bind(Notification2 notification2) {
        super.bind(notification2);

        String imageUrl = getImageUrl(notification2);
        if (imageUrl != null) {
            Picasso.get()
                    .load(imageUrl)
                    .placeholder(DrawableResourceIds.puzzle_selector_empty_preview)
                    .into(thumbnail);
        }
    }

    /**
     * This method can be overridden to utilize image bind logic for any notification type.
     *
     * @return Image url if there is one.
     */
    String getImageUrl(Notification2 notification2) {
        // Returning null makes bind skip the Picasso load entirely.
        return null;
    }
}
