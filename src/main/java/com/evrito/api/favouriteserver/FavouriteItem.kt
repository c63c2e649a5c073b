/*
 * Gson-mapped favourite entry holding its code and type strings.
 */
package com.evrito.api.favouriteserver

import com.google.gson.annotations.SerializedName

data class FavouriteItem(
    @SerializedName("code")
    val code: String,
    @SerializedName("type")
    val type: String
)
