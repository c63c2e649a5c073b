/*
 * Text-and-image row whose image is the puzzle picture of the first feed item in a grouped
 * notification.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.entities.Notification2;
import com.rentania.mpuzzle.android.social.objects.FeedItem;
import com.rentania.utils.notifications.types.GroupedNotification;

public class NotificationHolders$BestPuzzleHolder extends NotificationHolders$TextImageHolder {
    public NotificationHolders$BestPuzzleHolder(@NonNull View itemView, NotificationsAdapter.NotificationActionListener listener) {
        super(itemView, listener);
    }

    @Override
    protected String getImageUrl(Notification2 notification) {
        // A non-grouped notification yields null, so the parent skips the image load. A grouped
        // one must hold at least one item, since get(0) throws on an empty list.
        if (notification instanceof GroupedNotification) {
            FeedItem item = ((GroupedNotification<FeedItem>) notification).getItems().get(0);
            return item.puzzle.getImageUrl();
        }
        return null;
    }
}
