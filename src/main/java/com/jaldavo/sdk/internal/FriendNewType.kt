/*
 * Gson maps the JSON strings new and friend_new onto these values.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal enum class FriendNewType {
   @SerializedName("new")
   NEW,

   @SerializedName("friend_new")
   FRIEND_NEW
}
