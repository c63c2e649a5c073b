/*
 * Feed row for one friend. create inflates item_feed_friend, and bind shows the friend's short
 * name, loads the avatar into the image with Picasso and makes the row clickable. A click passes
 * the bound friend to the callback.
 */
package app.social.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.rentania.mpuzzle.android.social.objects.SoUserFriend
import com.squareup.picasso.Picasso

class FriendHolder(val view: View) : RecyclerView.ViewHolder(view) {

    val title: TextView = view.findViewById(R.id.text)
    val image: ImageView = view.findViewById(R.id.image)

    fun bind(item: SoUserFriend, onFriendsClickListener: (SoUserFriend) -> Unit) {
        title.text = item.shortName

        // Picasso loads the image asynchronously, and a new into() on the same ImageView cancels
        // the earlier request, so a recycled row does not show a stale avatar.
        Picasso.get()
            .load(item.getAvatar())
            .into(image)

        // The lambda captures the item from this bind, so each click reports the friend the row
        // currently shows.
        view.setOnClickListener { v ->
            handleFriendClick(onFriendsClickListener, item, v)
        }

    }

    private fun handleFriendClick(
        onFriendClick: (SoUserFriend) -> Unit,
        item: SoUserFriend,
        v: View
    ) {
        onFriendClick(item)
    }

    companion object Factory {
        @JvmStatic
        fun create(context: Context?, parent: ViewGroup?): FriendHolder {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_feed_friend, parent, false)
            return FriendHolder(itemView)
        }

    }
}
