/*
 * Root of the notification row holders: a RecyclerView view holder whose subclasses must fill the
 * row from one Notification2 in bind.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.entities.Notification2;

public abstract class NotificationHolders$BaseHolder extends RecyclerView.ViewHolder {
    public NotificationHolders$BaseHolder(@NonNull View itemView) {
        super(itemView);
    }

    abstract void bind(Notification2 notification);
}
