/*
 * Gson argument body carrying a friend list under the key "friends".
 */
package social2

import app.social.SoFriendDto
import com.google.gson.annotations.SerializedName

class SetFriendsArgs(
        @SerializedName("friends") val friends: List<SoFriendDto>
)
