/*
 * Shows an invite-friends row. Its button is found once in init and, once bind has run, reports
 * taps to the adapter's listener through onClickInviteFbFriend.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles
import com.rentania.mpuzzle.gp.R

class HolderInviteFbFriends(view: View) : RecyclerView.ViewHolder(view) {

    private val btnInvite: View

    fun bind(listener: AdapterPuzzles.Listener?) {
        // Rebinding replaces the old handler, and a null listener means a tap does nothing.
        btnInvite.setOnClickListener { view -> listener?.onClickInviteFbFriend() }
    }

    companion object {
        @JvmStatic
        fun create(context: Context, group: ViewGroup): HolderInviteFbFriends {
            val v = LayoutInflater.from(context).inflate(R.layout.item_feed_friend_fb_invite, group, false)
            return HolderInviteFbFriends(v)
        }
    }

    init {
        // The inflated layout must contain a view with id buttonInvite.
        btnInvite = view.findViewById(R.id.buttonInvite)
    }
}
