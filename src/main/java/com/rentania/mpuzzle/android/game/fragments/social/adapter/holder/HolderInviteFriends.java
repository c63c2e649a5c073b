/*
 * Wraps the inflated invite-friends feed row in a RecyclerView view holder; the row binds no data,
 * so the holder just keeps the view.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.gp.R;

public class HolderInviteFriends extends RecyclerView.ViewHolder {

    public static HolderInviteFriends create(Context context, ViewGroup parent) {
        // Passing false leaves the row unattached so RecyclerView can add it, while parent still
        // supplies its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_feed_invite_friends, parent, false);
        return new HolderInviteFriends(view);
    }
    public HolderInviteFriends(View itemView) {
        super(itemView);
    }
}
