/*
 * Empty-friends feed row. create inflates item_feed_friend_empty, and bind makes the whole row
 * clickable, calling a callback that takes no arguments.
 */
package app.social.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R

class EmptyFriendHolder(val view: View) : RecyclerView.ViewHolder(view) {

    fun bind(onFriendsClickListener: () -> Unit) {
        // The listener is set on the root view, so a tap anywhere on the row fires it; rebinding
        // replaces the earlier callback.
        view.setOnClickListener { v ->
            handleClick(onFriendsClickListener, v)
        }
    }

    private fun handleClick(onFriendsClickListener: () -> Unit, v: View) {
        onFriendsClickListener.invoke()
    }

    companion object Factory {

        @JvmStatic
        fun create(context: Context?, parent: ViewGroup?): EmptyFriendHolder {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_feed_friend_empty, parent, false)
            return EmptyFriendHolder(itemView)
        }

    }

}
