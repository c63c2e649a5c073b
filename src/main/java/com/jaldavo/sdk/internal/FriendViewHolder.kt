/*
 * Shows one friend row in a RecyclerView. The factory inflates the row layout, and bind fills in
 * the name and avatar and routes taps back to the caller.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.social.objects.SoUserFriend
import com.squareup.picasso.Picasso

class FriendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val nameText = itemView.findViewById<TextView>(CommonViewIds.text)
    private val avatarImage = itemView.findViewById<ImageView>(CommonViewIds.image)

    fun bind(item: SoUserFriend, onFriendsClickListener: (SoUserFriend) -> Unit) {
        nameText.text = item.shortName
        Picasso.get().load(item.avatar).into(avatarImage)

        // Each bind replaces the previous listener, so a recycled row reports the item it was last
        // bound to.
        itemView.setOnClickListener { onFriendsClickListener(item) }
    }

    companion object Factory {
        fun create(context: Context?, parent: ViewGroup?): FriendViewHolder {
            // attachToRoot is false because RecyclerView adds the view to the parent itself.
            val view = LayoutInflater.from(context).inflate(LayoutResourceIds.item_feed_friend, parent, false)
            return FriendViewHolder(view)
        }
    }
}
