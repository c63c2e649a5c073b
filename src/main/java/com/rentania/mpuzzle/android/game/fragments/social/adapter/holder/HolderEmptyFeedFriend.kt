/*
 * Shows the placeholder row for an empty friends list. create inflates it, and bind makes a tap
 * anywhere on the row call the given callback.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.gp.R

class HolderEmptyFeedFriend(val view: View) : RecyclerView.ViewHolder(view) {

    fun bind(onFriendsClickListener: () -> Unit) {
        // The whole root view takes the click, and each bind replaces the previous handler.
        view.setOnClickListener {
            onFriendsClickListener()
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context, group: ViewGroup): HolderEmptyFeedFriend {
            val v = LayoutInflater.from(context).inflate(R.layout.item_feed_friend_empty, group, false)
            return HolderEmptyFeedFriend(v)
        }
    }
}
