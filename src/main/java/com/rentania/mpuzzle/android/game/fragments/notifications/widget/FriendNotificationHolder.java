/*
 * Shows a friend-joined notification. From the first event of a grouped notification it formats a
 * message with the friend's name. It then loads the friend's profile picture into the image slot
 * through a masked frame.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import com.rentania.mpuzzle.android.social.objects.SoUserFriend;
import com.jaldavo.sdk.internal.AppContextHolder;
import com.jaldavo.sdk.internal.AvatarMaskTransformation;
import com.jaldavo.sdk.internal.CachedItemList;
import com.jaldavo.sdk.internal.DrawableRes;
import com.jaldavo.sdk.internal.Notification2;
import com.jaldavo.sdk.internal.NotificationFriendBinding;
import com.jaldavo.sdk.internal.SocialNotification;
import com.jaldavo.sdk.internal.StringRes;
import com.squareup.picasso.Picasso;

public class FriendNotificationHolder extends ImageNotificationHolder {

    public FriendNotificationHolder(NotificationFriendBinding binding, NotificationAdapter.Listener callback) {
        super(binding.getRoot(), callback);
    }

    @Override
    public void bind(Notification2 notification) {
        super.bind(notification);

        // Notifications that are not lists keep the base binding. A list must be non-empty and
        // hold SocialNotification items with a friend set.
        if (notification instanceof CachedItemList) {
            SocialNotification vo = (SocialNotification) ((CachedItemList) notification).getItems().get(0);
            SoUserFriend friend = vo.friend;

            String template =
                    AppContextHolder
                            .getInstance()
                            .getString(StringRes.notification_feed_friend_was_registered);

            // The template is a String.format pattern filled with the friend's name, so its
            // placeholder must accept a string.
            String formatMessage = String.format(template, friend.getName());
            descriptionView.setText(formatMessage);

            // The friend's user id serves as the id in the Facebook picture url.
            Picasso.get()
                    .load(AvatarNotificationHolder.facebookPictureUrl(friend.getUserId()))
                    .transform(new AvatarMaskTransformation(imageView.getContext(), DrawableRes.notification_avatar_frame_puzzle))
                    .into(imageView);
        }
    }
}
