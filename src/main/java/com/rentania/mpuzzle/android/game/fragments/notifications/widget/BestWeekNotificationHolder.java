/*
 * Shows a best-of-the-week notification as a row of puzzle thumbnails with their authors' avatars,
 * under a link-colored, underlined description. After the base binding it overrides the
 * description color. It then fills up to a resource-defined number of NotificationPuzzleView slots
 * from the notification's items and hides slots that have no item.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.jaldavo.sdk.internal.AppContextHolder;
import com.jaldavo.sdk.internal.BestWeekNotification;
import com.jaldavo.sdk.internal.CardIds;
import com.jaldavo.sdk.internal.DrawableRes;
import com.jaldavo.sdk.internal.IntegerRes;
import com.jaldavo.sdk.internal.Notification2;
import com.jaldavo.sdk.internal.NotificationBestWeekBinding;
import com.jaldavo.sdk.internal.NotificationIds;
import com.rentania.utils.notifications.notification.BestWeekPuzzle;

public class BestWeekNotificationHolder extends BaseNotificationHolder {

    public BestWeekNotificationHolder(NotificationBestWeekBinding binding, NotificationAdapter.Listener callback) {
        super(binding.getRoot(), callback);
    }

    /**
     * Each load is skipped when its url is null, so a missing image or avatar leaves whatever that
     * recycled view showed before.
     */
    private void bindPuzzleItem(BestWeekPuzzle item, NotificationPuzzleView puzzleView) {
        if (item.getImage() != null) {
            puzzleView.loadPuzzle(item.getImage());
        }

        if (item.getUserAvatar() != null) {
            puzzleView.loadAvatar(item.getUserAvatar());
        }
    }

    @Override
    public void bind(Notification2 notification) {
        super.bind(notification);

        descriptionView.setTextColor(
                ContextCompat.getColor(itemView.getContext(), NotificationIds.notification_link)
        );

        // Any Notification2 that is not a BestWeekNotification throws ClassCastException here.
        BestWeekNotification cl = (BestWeekNotification) notification;

        NotificationPuzzleView[] items = {
                (NotificationPuzzleView) itemView.findViewById(CardIds.puzzle1),
                (NotificationPuzzleView) itemView.findViewById(CardIds.puzzle2),
                (NotificationPuzzleView) itemView.findViewById(CardIds.puzzle3)
        };

        // The column count comes from an integer resource and indexes the three-slot array, so it
        // must not exceed 3. With 3 columns and 2 items, the third slot is hidden.
        int bestWeekEnd =
                AppContextHolder
                        .getInstance()
                        .getInteger(itemView.getContext(), IntegerRes.notification_item_best_week_columns);

        for (int i = 0; i < bestWeekEnd; ++i) {
            NotificationPuzzleView puzzleView = items[i];
            // Set before bindPuzzleItem calls loadAvatar, because the view reads the frame when it
            // builds the avatar mask.
            puzzleView.setAvatarFrame(DrawableRes.notification_avatar_frame_small);
            if (i >= cl.getItems().size()) {
                puzzleView.setVisibility(View.GONE);
            } else {
                puzzleView.setVisibility(View.VISIBLE);
                bindPuzzleItem((BestWeekPuzzle) cl.getItems().get(i), puzzleView);
            }
        }

        underlineText(descriptionView);
    }
}
