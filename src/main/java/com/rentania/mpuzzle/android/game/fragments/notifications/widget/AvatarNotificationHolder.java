/*
 * Base for social notification rows that show a strip of small avatars of other users beside the
 * main card. Subclasses supply getUserId for one event. collectOtherIds uses it to gather the
 * distinct users other than the event's owner. showAvatars then fills the container's ImageView
 * children in order from that list, loading each Facebook profile picture through Picasso with a
 * masked frame.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;
import android.widget.ImageView;

import com.jaldavo.sdk.internal.AvatarMaskTransformation;
import com.jaldavo.sdk.internal.DrawableRes;
import com.jaldavo.sdk.internal.SocialNotification;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import app.ui.binding3.NotificationItemPuzzleSoBinding;

abstract class AvatarNotificationHolder extends BaseNotificationHolder {

    protected NotificationItemPuzzleSoBinding binding;

    AvatarNotificationHolder(NotificationItemPuzzleSoBinding binding, NotificationAdapter.Listener callback) {
        super(binding.getRoot(), callback);
        this.binding = binding;
    }

    /**
     * Keeps the order in which ids are first seen and skips duplicates with a linear contains
     * check, so ids [a, b, a, c] with owner a give [b, c]. ownerUserId must be non-null, since
     * equals is called on it.
     */
    List<String> collectOtherIds(List<SocialNotification> events, String ownerUserId) {
        List<String> others = new ArrayList<>();

        for (SocialNotification vo : events) {
            String userId = getUserId(vo);

            if (!ownerUserId.equals(userId) && !others.contains(userId)) {
                others.add(userId);
            }
        }

        return others;
    }

    void showAvatars(List<String> avatars) {
        if (avatars == null || avatars.isEmpty()) {
            binding.avatarsContainer.setVisibility(View.GONE);
            return;
        }

        binding.avatarsContainer.setVisibility(View.VISIBLE);

        int childCount = binding.avatarsContainer.getChildCount();
        int allowedAvatarsCount = avatars.size();

        // Walks the container's existing children rather than the list, so ids beyond the child
        // count are dropped. With 3 children and 1 id, the last two are hidden. Every child is
        // cast to ImageView.
        for (int i = 0; i < childCount; ++i) {
            ImageView view = (ImageView) binding.avatarsContainer.getChildAt(i);

            if (i >= allowedAvatarsCount) {
                view.setVisibility(View.GONE);
                continue;
            }

            view.setVisibility(View.VISIBLE);

            Picasso.get()
                    .load(facebookPictureUrl(avatars.get(i)))
                    .transform(new AvatarMaskTransformation(view.getContext(), DrawableRes.notification_frame_user_avatar))
                    .into(view);
        }
    }

    abstract String getUserId(SocialNotification vo);

    static String facebookPictureUrl(String facebookId) {
        return String.format("https://graph.facebook.com/%s/picture?type=large", facebookId);
    }
}
