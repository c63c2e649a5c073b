/*
 * Text row with an extra image. After the text bind, it asks getImageUrl, which returns null here
 * and is overridden by subclasses. Any non-null URL is then loaded into the image with the empty
 * preview placeholder.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.rentania.mpuzzle.android.entities.Notification2;
import com.rentania.mpuzzle.gp.R;
import com.squareup.picasso.Picasso;

abstract class NotificationHolders$TextImageHolder extends NotificationHolders$TextHolder {
    @BindView
    ImageView mImage;

    NotificationHolders$TextImageHolder(@NonNull View itemView, NotificationsAdapter.NotificationActionListener listener) {
        super(itemView, listener);
    }

    String getImageUrl(Notification2 notification) {
        return null;
    }

    @Override
    public void bind(Notification2 notification) {
        super.bind(notification);

        String avatarUrl = getImageUrl(notification);
        // On null nothing is loaded, so the image keeps its current content unless a subclass sets
        // it.
        if (avatarUrl != null) {
            Picasso.get()
                    .load(avatarUrl)
                    .placeholder(R.drawable.puzzle_selector_empty_preview)
                    .into(mImage);
        }
    }
}
