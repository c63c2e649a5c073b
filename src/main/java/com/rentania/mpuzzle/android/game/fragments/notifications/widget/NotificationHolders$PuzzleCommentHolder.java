/*
 * Row for comments on a puzzle. bind uses the first feed item of a grouped notification: the
 * commenter's avatar and the puzzle image go into the puzzle view, other distinct commenters go
 * into the avatar strip, and a capped, ellipsized "name: comment" text goes into the description.
 * A one-shot pre-draw listener then shows the underlined link only when that text was cut off.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.entities.Notification2;
import com.rentania.mpuzzle.android.social.objects.FeedItem;
import com.rentania.mpuzzle.android.social.objects.SoComment;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.AppContext;
import com.rentania.utils.notifications.types.GroupedNotification;

import java.util.List;

public class NotificationHolders$PuzzleCommentHolder extends NotificationHolders$SoPuzzleHolder {
    public NotificationHolders$PuzzleCommentHolder(@NonNull View itemView, NotificationsAdapter.NotificationActionListener listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(Notification2 notification) {
        super.bind(notification);

        // Non-grouped notifications keep only what the text holder bound.
        if (!(notification instanceof GroupedNotification)) {
            return;
        }

        GroupedNotification<FeedItem> grouped = (GroupedNotification<FeedItem>) notification;
        List<FeedItem> items = grouped.getItems();

        final FeedItem first = items.get(0);
        final SoPuzzle puzzle = first.puzzle;
        final SoComment comment = first.comment;

        List<String> users = null;
        // With a single item, users stays null, which hides the avatar strip.
        if (items.size() > 1) {
            users = getOtherNotificationUsers(items, getUserId(first));
        }
        setupOtherUsersContainer(users);

        mPuzzle.setAvatarFrame(R.drawable.notification_avatar_frame_comment);
        mPuzzle.setAvatarUrl(NotificationHolders$SoPuzzleHolder.getAvatarUrl(getUserId(first)));
        mPuzzle.setImageUrl(puzzle.getImageUrl());

        mDescription.setMaxLines(AppContext.getInstance().getInteger(itemView.getContext(), R.integer.notification_item_puzzle_comment_lines));
        mDescription.setEllipsize(TextUtils.TruncateAt.END);
        mDescription.setText(String.format("%s: %s", comment.getUserInfo().getName(), comment.getComment()));
        // Ellipsis is known only after layout, so the check waits for the next pre-draw pass.
        mDescription.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so the check runs once per bind; without this,
                // each rebind would add another listener that fires on every redraw.
                mDescription.getViewTreeObserver().removeOnPreDrawListener(this);

                if (isTextEllipsized()) {
                    mLink.setVisibility(View.VISIBLE);
                    underlineText(mLink);
                } else {
                    mLink.setVisibility(View.GONE);
                }

                // Returning true lets this frame draw as normal.
                return true;
            }
        });
    }

    @Override
    String getUserId(FeedItem item) {
        return item.comment.ownerUserId;
    }
}
