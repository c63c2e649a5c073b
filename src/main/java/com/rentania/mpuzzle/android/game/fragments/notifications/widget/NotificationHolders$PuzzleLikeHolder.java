/*
 * Row for likes on a puzzle, keyed by the liking user's id. For a grouped notification it
 * describes the first liker and the puzzle title. When other distinct likers exist, it switches to
 * a merged text with their count and shows their avatars. The first liker's avatar and the puzzle
 * image go into the puzzle view.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.entities.Notification2;
import com.rentania.mpuzzle.android.social.objects.FeedItem;
import com.rentania.mpuzzle.android.social.objects.FeedUser;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.AppContext;
import com.rentania.utils.notifications.types.GroupedNotification;

import java.util.List;

public class NotificationHolders$PuzzleLikeHolder extends NotificationHolders$SoPuzzleHolder {
    public NotificationHolders$PuzzleLikeHolder(@NonNull View itemView, NotificationsAdapter.NotificationActionListener listener) {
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

        final FeedItem first = items.get(0);
        final SoPuzzle puzzle = first.puzzle;
        final FeedUser user = first.user;

        String description = AppContext.getInstance().getFormattedString(R.string.notification_feed_item_like, user.info.getName(), puzzle.getTitle());
        // Example: items from users A, B, A, C with A first give others [B, C], a count of 2 and
        // the merged text. Items that all come from A give an empty list, which keeps the
        // single-liker text and hides the strip.
        if (items.size() > 1) {
            List<String> users = getOtherNotificationUsers(items, getUserId(first));
            if (!users.isEmpty()) {
                int othersCount = users.size();
                description = AppContext.getInstance().getFormattedString(R.string.notification_feed_item_like_merged, user.info.getName(), othersCount);
            }
            setupOtherUsersContainer(users);
        } else {
            setupOtherUsersContainer(null);
        }

        mPuzzle.setAvatarFrame(R.drawable.notification_avatar_frame_like);
        mPuzzle.setAvatarUrl(NotificationHolders$SoPuzzleHolder.getAvatarUrl(getUserId(first)));
        mPuzzle.setImageUrl(puzzle.getImageUrl());

        // The link is hidden explicitly because this row type never shows it.
        mLink.setVisibility(View.GONE);

        mDescription.setText(description);
    }

    @Override
    String getUserId(FeedItem item) {
        return item.user.userId;
    }
}
