/*
 * A holder whose bind does nothing, so its view keeps whatever its layout shows for any
 * notification passed in.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;

import androidx.annotation.NonNull;

import com.jaldavo.sdk.internal.Notification2;

class EmptyNotificationHolder extends NotificationViewHolder {

    public EmptyNotificationHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    void bind(Notification2 vo) {
        //Ignored
    }
}
