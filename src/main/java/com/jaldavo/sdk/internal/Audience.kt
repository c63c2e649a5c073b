/*
 * Audience values serialize through Gson as the lowercase strings world and friends.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

enum class Audience {
    @SerializedName("world")
    WORLD,

    @SerializedName("friends")
    FRIENDS
}
