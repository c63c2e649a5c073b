/*
 * Binds a notification card that shows a fixed Facebook logo in the image slot and has a button
 * that reports a click on the notification. The logo load runs after the base image binding, so it
 * takes over the image view from the placeholder load started there.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;

import com.jaldavo.sdk.internal.AvatarMaskTransformation;
import com.jaldavo.sdk.internal.DrawableRes;
import com.jaldavo.sdk.internal.Notification2;
import com.jaldavo.sdk.internal.NotificationFacebookBinding;
import com.squareup.picasso.Picasso;

public class FacebookNotificationHolder extends ImageNotificationHolder {

    private NotificationFacebookBinding binding;

    public FacebookNotificationHolder(NotificationFacebookBinding binding, NotificationAdapter.Listener callback) {
        super(binding.getRoot(), callback);
        this.binding = binding;
    }

    /**
     * Forwards the button tap to the listener's click handler, not its close handler.
     */
    private void onCloseClick(Notification2 notification, View view) {
        callback.onNotificationClick(notification);
    }

    @Override
    public void bind(Notification2 notification) {
        super.bind(notification);

        Picasso.get()
                .load(DrawableRes.facebook_logo_64)
                .transform(new AvatarMaskTransformation(imageView.getContext(), DrawableRes.notification_avatar_frame_puzzle))
                .into(imageView);

        binding.button.setOnClickListener(view -> onCloseClick(notification, view));
    }
}
