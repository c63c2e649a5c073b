/*
 * Feed row with an invite button. create inflates item_feed_friend_fb_invite without attaching it,
 * and bind sends the button's clicks to the feed listener's onClickInviteFbFriend.
 */
package app.social.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.feed.FeedAdapter

class InviteFbFriendHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val inviteButton: View = view.findViewById(R.id.buttonInvite)

    fun bind(onFeedClickListener: FeedAdapter.FeedClickListener?) {
        // Rebinding replaces the listener; a null FeedClickListener leaves the button tappable but
        // doing nothing.
        inviteButton.setOnClickListener { v ->
            handleInviteClick(onFeedClickListener, v)
        }
    }

    private fun handleInviteClick(onFeedClickListener: FeedAdapter.FeedClickListener?, v: View) {
        onFeedClickListener?.onClickInviteFbFriend()
    }

    companion object Factory {
        @JvmStatic
        fun create(context: Context?, parent: ViewGroup?): InviteFbFriendHolder {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_feed_friend_fb_invite, parent, false)
            return InviteFbFriendHolder(itemView)
        }

    }
}
