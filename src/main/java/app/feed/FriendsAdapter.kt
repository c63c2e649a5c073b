/*
 * Shows a friend list as one Filled cell per friend, followed by a single Empty cell that acts as
 * the invite button. The enum ordinal serves as the view type, so getItemViewType and
 * onCreateViewHolder both depend on the FriendItemType order. Taps on either cell go to
 * onFriendsClickListener; while that is null, taps are ignored.
 */
package app.feed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.social.feed.EmptyFriendHolder
import app.social.feed.FriendHolder
import com.rentania.mpuzzle.android.social.objects.SoUserFriend

class FriendsAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onFriendsClickListener: FriendsClickListener? = null
    private val items: MutableList<SoUserFriendWithType> = ArrayList()

    private fun getItem(position: Int): SoUserFriendWithType = items[position]

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onBindViewHolder(hold: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item.type) {
            FriendItemType.Filled -> {
                val user = item.user
                // A Filled item with a null user is left unbound and keeps whatever the recycled
                // holder last showed.
                if (user != null) {
                    (hold as FriendHolder).bind(user) { friend ->
                        onFriendsClickListener?.onClickFriend(friend)
                    }
                }
            }
            FriendItemType.Empty -> {
                (hold as EmptyFriendHolder).bind {
                    onFriendsClickListener?.onClickInviteFriend()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val type = FriendItemType.values()[viewType]
        return when (type) {
            FriendItemType.Filled -> FriendHolder.create(context, parent)
            FriendItemType.Empty -> EmptyFriendHolder.create(context, parent)
        }
    }

    /**
     * Replaces the whole list and refreshes every row. An empty friends list yields just the
     * invite cell.
     */
    fun setData(friends: List<SoUserFriend>) {
        val newItems = friends.mapTo(ArrayList<SoUserFriendWithType>(friends.size)) { friend ->
            SoUserFriendWithType(FriendItemType.Filled, friend)
        }
        // the trailing empty cell is the "invite friend" button
        val list = newItems.toMutableList().apply {
            add(SoUserFriendWithType(FriendItemType.Empty))
        }
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    enum class FriendItemType {
        Filled,
        Empty
    }
}
