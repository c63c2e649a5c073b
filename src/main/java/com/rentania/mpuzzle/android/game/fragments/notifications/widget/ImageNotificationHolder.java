/*
 * Base for notification cards with one image slot. After the common binding it asks getImageUrl
 * for a url and loads it with Picasso, showing a placeholder until the image arrives. The base
 * getImageUrl returns null, so subclasses either override it or load their own image after calling
 * bind.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jaldavo.sdk.internal.CardIds;
import com.jaldavo.sdk.internal.DrawableRes;
import com.squareup.picasso.Picasso;

abstract class ImageNotificationHolder extends BaseNotificationHolder {

    ImageView imageView;

    ImageNotificationHolder(@NonNull View itemView, NotificationAdapter.Listener callback) {
        super(itemView, callback);
        imageView = itemView.findViewById(CardIds.image);
    }

    @Override
    public void bind(com.jaldavo.sdk.internal.Notification2 notification) {
        super.bind(notification);
        // A null url starts no load; it cancels any pending load and shows the placeholder.
        String url = getImageUrl(notification);

        if (null != url) {
            Picasso.get()
                    .load(url)
                    .placeholder(DrawableRes.puzzle_selector_empty_preview)
                    .into(imageView);
        } else {
            Picasso.get()
                    .load((String) null)
                    .placeholder(DrawableRes.puzzle_selector_empty_preview)
                    .into(imageView);
        }
    }

    /**
     * Hook for subclasses, called once per bind; a null result selects the placeholder-only branch
     * in bind.
     */
    String getImageUrl(com.jaldavo.sdk.internal.Notification2 notification) {
        return null;
    }
}
