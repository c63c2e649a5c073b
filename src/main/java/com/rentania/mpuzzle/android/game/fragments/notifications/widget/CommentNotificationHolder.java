/*
 * Shows a comment notification. The first grouped event supplies the commenter's avatar, the
 * puzzle icon and a "name: comment" description capped at a resource-defined line count. Other
 * distinct commenters in the group fill the avatar strip. A link appears only when the description
 * is cut off, which is checked just before drawing.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.jaldavo.sdk.internal.AppContextHolder;
import com.jaldavo.sdk.internal.CachedItemList;
import com.jaldavo.sdk.internal.DrawableRes;
import com.jaldavo.sdk.internal.IntegerRes;
import com.jaldavo.sdk.internal.Notification2;
import com.jaldavo.sdk.internal.PuzzlePathsKt;
import com.jaldavo.sdk.internal.Puzzle;
import com.jaldavo.sdk.internal.SocialComment;
import com.jaldavo.sdk.internal.SocialNotification;

import java.util.List;
import app.ui.binding3.NotificationItemPuzzleSoBinding;

public class CommentNotificationHolder extends AvatarNotificationHolder {

	public CommentNotificationHolder(NotificationItemPuzzleSoBinding binding, NotificationAdapter.Listener callback) {
		super(binding, callback);
	}

	@Override
	public void bind(Notification2 notification) {
		super.bind(notification);

		// Notifications that are not lists keep only the base binding. A list must hold at least
		// one event, since index 0 is read.
		if (!(notification instanceof CachedItemList)) {
			return;
		}

		List<SocialNotification> events = ((CachedItemList) notification).getItems();
		SocialNotification event = events.get(0);
		Puzzle puzzle = event.puzzle;
		SocialComment comment = event.comment;

		// Stays null for a single event, and showAvatars then hides the strip.
		List<String> others = null;
		if (events.size() > 1) {
			others = collectOtherIds(events, getUserId(event));
		}

		showAvatars(others);

		binding.puzzleView.setAvatarFrame(DrawableRes.notification_avatar_frame_comment);
		binding.puzzleView.loadAvatar(facebookPictureUrl(getUserId(event)));
		binding.puzzleView.loadPuzzle(PuzzlePathsKt.mediumIconPath(puzzle));

		AppContextHolder appContext = AppContextHolder.getInstance();

		descriptionView.setMaxLines(
				appContext.getInteger(
						itemView.getContext(),
						IntegerRes.notification_item_puzzle_comment_lines
				)
		);

		descriptionView.setEllipsize(TextUtils.TruncateAt.END);
		descriptionView.setText(
				String.format(
						"%s: %s",
						comment.getUserInfo().getName(),
						comment.getComment()
				)
		);

		// Whether the text is ellipsized is known only after layout, so the check waits for the
		// next pre-draw. The listener removes itself at once so it runs a single time, and
		// returning true lets the frame draw.
		descriptionView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				descriptionView.getViewTreeObserver().removeOnPreDrawListener(this);

				if (isTextEllipsized()) {
					binding.link.setVisibility(View.VISIBLE);
					underlineText(binding.link);
				} else {
					binding.link.setVisibility(View.GONE);
				}

				return true;
			}
		});
	}

	@Override
	String getUserId(SocialNotification socialNotification) {
		return socialNotification.comment.mOwnerUserId;
	}
}
