/*
 * Renders one friend in a list. bind puts the friend's name in the text view, loads their photo
 * URL into the image view with Picasso, and passes the friend to the callback when the row is
 * tapped.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.R
import com.rentania.mpuzzle.android.social.objects.SoUserFriend
import com.squareup.picasso.Picasso

class HolderFeedFriend(val view: View) : RecyclerView.ViewHolder(view) {

    val title: TextView = view.findViewById(R.id.text)
    val image: ImageView = view.findViewById(com.appsflyer.R.id.image)

    fun bind(item: SoUserFriend, onFriendsClickListener: (SoUserFriend) -> Unit) {
        title.text = item.name
        // Picasso loads the image off the main thread and sets it into the view when done. It
        // cancels any earlier load aimed at the same ImageView, so a recycled row does not receive
        // a stale photo.
        Picasso.get().load(item.photoUrl).into(image)
        view.setOnClickListener {
            onFriendsClickListener(item)
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context, group: ViewGroup): HolderFeedFriend {
            val v = LayoutInflater.from(context).inflate(com.rentania.mpuzzle.gp.R.layout.item_feed_friend, group, false)
            return HolderFeedFriend(v)
        }
    }
}
