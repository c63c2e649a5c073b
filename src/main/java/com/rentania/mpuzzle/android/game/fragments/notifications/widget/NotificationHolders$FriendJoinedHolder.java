/*
 * Text-and-image row announcing that a friend registered. After the parent bind, the first feed
 * item of a grouped notification supplies the friend. The friend's name fills the formatted
 * description, and the friend's id gives the avatar URL, which is loaded into the image with a
 * framed avatar transform. Other notifications keep only what the parent bound.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.entities.Notification2;
import com.rentania.mpuzzle.android.social.objects.FeedItem;
import com.rentania.mpuzzle.android.social.objects.SoUserFriend;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.AppContext;
import com.rentania.utils.notifications.types.GroupedNotification;
import com.rentania.utils.picasso.AvatarFrameTransform;
import com.squareup.picasso.Picasso;

public class NotificationHolders$FriendJoinedHolder extends NotificationHolders$TextImageHolder {
    public NotificationHolders$FriendJoinedHolder(@NonNull View itemView, NotificationsAdapter.NotificationActionListener listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(Notification2 notification) {
        super.bind(notification);

        // getImageUrl is not overridden here, so the parent loads nothing and this block is the
        // only image source.
        if (notification instanceof GroupedNotification) {
            GroupedNotification<FeedItem> grouped = (GroupedNotification<FeedItem>) notification;
            FeedItem feedItem = grouped.getItems().get(0);
            SoUserFriend friend = feedItem.friend;

            String format = AppContext.getInstance().getString(R.string.notification_feed_friend_was_registered);
            // The resource string is used as a format that receives the friend's name as its
            // single argument.
            String description = String.format(format, friend.getName());
            mDescription.setText(description);

            String avatarUrl = NotificationHolders$SoPuzzleHolder.getAvatarUrl(friend.getId());
            Context context = mImage.getContext();
            Picasso.get()
                    .load(avatarUrl)
                    .transform(new AvatarFrameTransform(context, R.drawable.notification_avatar_frame_puzzle))
                    .into(mImage);
        }
    }
}
