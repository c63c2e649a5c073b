/*
 * Row telling that a puzzle was shared. From the first feed item of a grouped notification, it
 * writes the owner's name into the share text and puts the owner's avatar, with the hidden-puzzle
 * placeholder, into the puzzle view. It sets no puzzle image and always hides the link and the
 * avatar strip.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.entities.Notification2;
import com.rentania.mpuzzle.android.social.objects.FeedItem;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.AppContext;
import com.rentania.utils.notifications.types.GroupedNotification;

import java.util.List;

public class NotificationHolders$PuzzleSharedHolder extends NotificationHolders$SoPuzzleHolder {
    public NotificationHolders$PuzzleSharedHolder(@NonNull View itemView, NotificationsAdapter.NotificationActionListener listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(Notification2 notification) {
        super.bind(notification);

        if (!(notification instanceof GroupedNotification)) {
            return;
        }

        GroupedNotification<FeedItem> grouped = (GroupedNotification<FeedItem>) notification;
        List<FeedItem> items = grouped.getItems();

        final FeedItem share = items.get(0);
        final SoPuzzle puzzle = share.puzzle;
        // The owner's name is used for the text; the avatar below goes through getUserId, which
        // returns the owner id.
        final String name = puzzle.getOwner().getName();

        String description = String.format(AppContext.getInstance().getString(R.string.notification_feed_item_share), name);

        mPuzzle.setAvatarFrame(R.drawable.notification_frame_user_avatar_big);
        mPuzzle.setAvatarUrl(NotificationHolders$SoPuzzleHolder.getAvatarUrl(getUserId(share)));
        mPuzzle.setPlaceholder(R.drawable.social_puzzle_hidden);

        mLink.setVisibility(View.GONE);

        mDescription.setText(description);

        setupOtherUsersContainer(null);
    }

    @Override
    String getUserId(FeedItem item) {
        // Keys users by puzzle owner id, which is used here only for the avatar.
        return item.puzzle.getOwnerId();
    }
}
