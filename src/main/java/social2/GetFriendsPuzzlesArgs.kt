/*
 * Gson argument body for a start-to-stop page of friends' puzzles under one filter, where friend
 * may be null.
 */
package social2

import com.google.gson.annotations.SerializedName

class GetFriendsPuzzlesArgs(
        @SerializedName("start")
        val start: Int,
        @SerializedName("stop")
        val stop: Int,
        @SerializedName("filter")
        val filter: FilterType,
        @SerializedName("friend")
        val friend: SocialUserKey?
)
