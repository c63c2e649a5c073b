/*
 * Holds a leaderboard group response whose fields are bound to JSON keys by Gson's
 * @SerializedName. The setters are private, so only deserialization assigns them. equals, hashCode
 * and toString use all five fields and ignore any ApiResponse3 state.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import leaderboard.dto.GroupDto

class LeaderboardGroupResponse : ApiResponse3() {
    /**
     * Lateinit: if the JSON lacks player_uid, reading this throws
     * UninitializedPropertyAccessException, and equals, hashCode and toString read it too.
     */
    @SerializedName(value = "player_uid")
    lateinit var playerUid: String
        private set

    @SerializedName(value = "player_info_modified")
    var playerInfoModified: Int = 0
        private set

    /**
     * Lateinit like playerUid: a missing group key makes the first read throw.
     */
    @SerializedName(value = "group")
    lateinit var group: GroupDto
        private set

    @SerializedName(value = "next_recount")
    var nextRecount: Long = 0
        private set

    @SerializedName(value = "last_recount")
    var lastRecount: Long = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardGroupResponse) return false

        if (playerUid != other.playerUid) return false
        if (playerInfoModified != other.playerInfoModified) return false
        if (group != other.group) return false
        if (nextRecount != other.nextRecount) return false
        if (lastRecount != other.lastRecount) return false

        return true
    }

    /**
     * Combines the same five fields that equals compares with the usual multiply-by-31 scheme, so
     * equal responses get equal hashes.
     */
    override fun hashCode(): Int {
        var result = playerUid.hashCode()
        result = 31 * result + playerInfoModified.hashCode()
        result = 31 * result + group.hashCode()
        result = 31 * result + nextRecount.hashCode()
        result = 31 * result + lastRecount.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetLeaderboardGroupResponse(playerId=$playerUid, playerInfoModified=$playerInfoModified, group=$group, nextRecount=$nextRecount, lastRecount=$lastRecount)"
    }
}
