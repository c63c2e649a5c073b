package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;

import androidx.annotation.NonNull;

import app.puzzle.model.Notification2;

/**
 * Header row: shows only what its layout defines.
 */
class EmptyNotificationViewHolder extends NotificationViewHolder {

    EmptyNotificationViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    void bind(Notification2 vo) {
        //Ignored
    }
}
