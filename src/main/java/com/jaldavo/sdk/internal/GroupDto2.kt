/*
 * Gson-mapped group record holding a uid, level, created and finished values and its players;
 * toString prints it under the name GroupDto.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal data class GroupDto2(
    @SerializedName("uid")
    val id: String,
    @SerializedName("level")
    val level: Int,
    @SerializedName("created")
    val created: Long,
    @SerializedName("finished")
    val finished: Long,
    @SerializedName("players")
    val players: List<PlayerDto>,
) {
    override fun toString(): String =
        "GroupDto(id=$id, level=$level, created=$created, finished=$finished, players=$players)"
}
