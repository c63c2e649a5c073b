/*
 * Image notification card whose image is the medium icon of the puzzle in the first event of a
 * grouped notification.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import com.jaldavo.sdk.internal.CachedItemList;
import com.jaldavo.sdk.internal.Notification2;
import com.jaldavo.sdk.internal.NotificationPuzzleBinding;
import com.jaldavo.sdk.internal.PuzzlePathsKt;
import com.jaldavo.sdk.internal.SocialNotification;

public class PuzzleNotificationHolder extends ImageNotificationHolder {

    public PuzzleNotificationHolder(NotificationPuzzleBinding binding, NotificationAdapter.Listener callback) {
        super(binding.getRoot(), callback);
    }

    @Override
    protected String getImageUrl(Notification2 notification) {
        // Notifications that are not lists yield null, which leaves the placeholder. A list must
        // be non-empty and hold SocialNotification items.
        if (notification instanceof CachedItemList) {
            SocialNotification vo = (SocialNotification) ((CachedItemList) notification).getItems().get(0);
            return PuzzlePathsKt.mediumIconPath(vo.puzzle);
        }
        return null;
    }
}
