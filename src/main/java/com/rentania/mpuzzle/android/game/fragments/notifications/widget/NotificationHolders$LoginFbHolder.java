/*
 * Text-and-image row inviting the user to log in. It shows a fixed drawable inside a framed avatar
 * and makes its login button report the same view-pressed action as tapping the card.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.rentania.mpuzzle.android.entities.Notification2;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.picasso.AvatarFrameTransform;
import com.squareup.picasso.Picasso;

public class NotificationHolders$LoginFbHolder extends NotificationHolders$TextImageHolder {
    @BindView
    Button mLoginBtn;

    public NotificationHolders$LoginFbHolder(@NonNull View itemView, NotificationsAdapter.NotificationActionListener listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(Notification2 notification) {
        super.bind(notification);

        Context context = mImage.getContext();

        Picasso.get()
                .load(R.drawable.notification_fb)
                .transform(new AvatarFrameTransform(context, R.drawable.notification_avatar_frame_puzzle))
                .into(mImage);

        // This is set on every bind so the button reports the notification currently shown,
        // matching the card tap set in the base holder.
        mLoginBtn.setOnClickListener(v -> mListener.onViewPressed(notification));

    }
}
