/*
 * Gson-mapped holder of a start and stop range, a FriendNewType filter and an optional NetworkId
 * friend.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class FriendFilterRange(
    @SerializedName("start") private val start: Int,
    @SerializedName("stop") private val stop: Int,
    @SerializedName("filter") private val filter: FriendNewType,
    @SerializedName("friend") private val friend: NetworkId?
)
