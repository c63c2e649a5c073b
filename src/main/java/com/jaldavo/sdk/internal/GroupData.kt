/*
 * A Gson-mapped group record with an id, a level, created and finished values stored as Long, and
 * the group's players.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal data class GroupData(
    @SerializedName("id")
    val id: String,
    @SerializedName("level")
    val level: Int,
    @SerializedName("created")
    val created: Long,
    @SerializedName("finished")
    val finished: Long,
    @SerializedName("players")
    val players: List<Player2>,
)
