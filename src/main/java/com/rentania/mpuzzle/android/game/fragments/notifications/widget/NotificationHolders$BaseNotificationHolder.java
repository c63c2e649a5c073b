/*
 * Common base for notification cards. The constructor binds the annotated views through
 * ButterKnife and keeps the action listener. bind then tints the card by read state and routes the
 * close button and card taps to that listener.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentania.mpuzzle.android.entities.Notification2;
import com.rentania.mpuzzle.gp.R;

public abstract class NotificationHolders$BaseNotificationHolder extends NotificationHolders$BaseHolder {
    @BindView
    View mClose;

    protected NotificationsAdapter.NotificationActionListener mListener;

    NotificationHolders$BaseNotificationHolder(@NonNull View itemView, NotificationsAdapter.NotificationActionListener listener) {
        super(itemView);
        // ButterKnife binds by the runtime class, so the fields of subclasses are filled here as
        // well, before any bind call reaches them.
        ButterKnife.bind(this, itemView);
        mListener = listener;
    }

    @ColorInt
    private int getBgColor(Notification2 notification) {
        @ColorRes int color = notification.isRead() ? R.color.notification_read_bg : R.color.notification_unread_bg;
        return ContextCompat.getColor(itemView.getContext(), color);
    }

    @Override
    public void bind(Notification2 notification) {
        CardView cardView = (CardView) itemView;
        // The item view is cast to CardView, so every layout used with these holders must have a
        // CardView root.
        cardView.setCardBackgroundColor(getBgColor(notification));

        // Both listeners are reassigned on each bind so a recycled row reports the notification it
        // currently shows.
        mClose.setOnClickListener(v -> mListener.onClosePressed(notification));
        itemView.setOnClickListener(v -> mListener.onViewPressed(notification));
    }
}
