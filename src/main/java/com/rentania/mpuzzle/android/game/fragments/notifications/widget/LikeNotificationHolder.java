/*
 * Shows a like notification for a puzzle. The first event supplies the liker's avatar, the puzzle
 * icon and a message naming the liker and the puzzle. When the group holds other distinct likers,
 * the message switches to a merged form with their count, and their avatars fill the strip. For
 * list notifications the read-more link is hidden.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;

import com.jaldavo.sdk.internal.CachedItemList;
import com.jaldavo.sdk.internal.Friend;
import com.jaldavo.sdk.internal.PuzzlePathsKt;
import com.jaldavo.sdk.internal.Puzzle;
import com.jaldavo.sdk.internal.SocialNotification;

import java.util.List;
import app.ui.binding3.NotificationItemPuzzleSoBinding;

public class LikeNotificationHolder extends AvatarNotificationHolder {

	public LikeNotificationHolder(app.ui.binding3.NotificationItemPuzzleSoBinding binding, NotificationAdapter.Listener callback) {
		super(binding, callback);
	}

	@Override
	public void bind(com.jaldavo.sdk.internal.Notification2 notification) {
		super.bind(notification);

		if (!(notification instanceof CachedItemList)) {
			return;
		}

		com.jaldavo.sdk.internal.AppContextHolder appContext = com.jaldavo.sdk.internal.AppContextHolder.getInstance();
		List<SocialNotification> events = ((CachedItemList) notification).getItems();
		SocialNotification event = events.get(0);
		Puzzle puzzle = event.puzzle;
		Friend user = event.like;
		String pattern = appContext.getFormattedString(
                com.jaldavo.sdk.internal.StringRes.notification_feed_item_like,
                user.userInfo.getName(), puzzle.getName());

		// Example: events by a, b, a, c give others [b, c], so the merged message gets a's name
		// and 2. If every event is by the first liker, others is empty, the single-like message
		// stays and the strip is hidden.
		if (events.size() > 1) {
			List<String> others = collectOtherIds(events, getUserId(event));

			if (!others.isEmpty()) {
				pattern = com.jaldavo.sdk.internal.AppContextHolder.getInstance().getFormattedString(
						com.jaldavo.sdk.internal.StringRes.notification_feed_item_like_merged,
						user.userInfo.getName(),
						others.size()
				);
			}

			showAvatars(others);
		} else {
			showAvatars(null);
		}

		binding.puzzleView.setAvatarFrame(com.jaldavo.sdk.internal.DrawableRes.notification_avatar_frame_like);
		binding.puzzleView.loadAvatar(facebookPictureUrl(getUserId(event)));
		binding.puzzleView.loadPuzzle(PuzzlePathsKt.mediumIconPath(puzzle));
		binding.link.setVisibility(View.GONE);

		descriptionView.setText(pattern);
	}

	@Override
	String getUserId(SocialNotification socialNotification) {
		return socialNotification.like.userId;
	}
}
