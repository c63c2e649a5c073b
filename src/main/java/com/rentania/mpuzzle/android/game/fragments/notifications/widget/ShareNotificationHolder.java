/*
 * Shows a puzzle-share notification. The text names the puzzle's owner, and the avatar is the
 * owner's picture in a large frame. The puzzle area shows a fixed hidden-puzzle drawable instead
 * of the real image. Only the first event of the group is read, and the link and avatar strip are
 * hidden.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;

import com.jaldavo.sdk.internal.AppContextHolder;
import com.jaldavo.sdk.internal.CachedItemList;
import com.jaldavo.sdk.internal.DrawableRes;
import com.jaldavo.sdk.internal.Notification2;
import com.jaldavo.sdk.internal.SocialNotification;
import com.jaldavo.sdk.internal.StringRes;
import app.ui.binding3.NotificationItemPuzzleSoBinding;

public class ShareNotificationHolder extends AvatarNotificationHolder {

    public ShareNotificationHolder(NotificationItemPuzzleSoBinding binding, NotificationAdapter.Listener callback) {
        super(binding, callback);
    }

    @Override
    public void bind(Notification2 notification) {
        super.bind(notification);

        if (!(notification instanceof CachedItemList)) {
            return;
        }

        SocialNotification event = (SocialNotification) ((CachedItemList) notification).getItems().get(0);
        String text = String.format(
                AppContextHolder.getInstance().getString(StringRes.notification_feed_item_share),
                event.puzzle.getOwner().getName());

        binding.puzzleView.setAvatarFrame(DrawableRes.notification_frame_user_avatar_big);
        binding.puzzleView.loadAvatar(facebookPictureUrl(getUserId(event)));
        binding.puzzleView.loadPuzzleDrawable(DrawableRes.social_puzzle_hidden);
        binding.link.setVisibility(View.GONE);

        descriptionView.setText(text);

        showAvatars(null);
    }

    /**
     * The shared puzzle's owner, not the event sender, supplies the user id, so the avatar shows
     * the puzzle's owner.
     */
    @Override
    String getUserId(SocialNotification socialNotification) {
        return socialNotification.puzzle.getOwnerId();
    }

}
