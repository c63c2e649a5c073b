/*
 * Root RecyclerView holder for notification rows; each subclass binds one notification into its
 * item view through bind.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

abstract public class NotificationViewHolder extends RecyclerView.ViewHolder {

	public NotificationViewHolder(@NonNull View itemView) {
		super(itemView);
	}

	abstract void bind(app.puzzle.model.Notification2 vo);

}
