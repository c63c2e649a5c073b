/*
 * Callbacks FriendsAdapter uses for taps on a friend cell and on the invite cell.
 */
package app.feed

import com.rentania.mpuzzle.android.social.objects.SoUserFriend

interface FriendsClickListener {
    fun onClickFriend(friend: SoUserFriend?)
    fun onClickInviteFriend()
}
