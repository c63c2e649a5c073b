/*
 * Wraps SetFriendsArgs in a SET_FRIENDS command, and Gson serializes them under "args".
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import social2.SetFriendsArgs

class SetFriendsCommand(
    @SerializedName("args")
    private val args: SetFriendsArgs
) : CommandWrapper(RequestType2.SET_FRIENDS)
