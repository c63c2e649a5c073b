/*
 * Pairs a friend row type with its friend; user stays null for the Empty invite cell.
 */
package app.feed

import app.feed.FriendsAdapter.FriendItemType
import com.rentania.mpuzzle.android.social.objects.SoUserFriend

data class SoUserFriendWithType (val type: FriendItemType,
                                 val user: SoUserFriend? = null)
