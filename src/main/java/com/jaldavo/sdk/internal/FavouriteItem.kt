/*
 * Holds a code and type, read and written by Gson as fields "code" and "type".
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class FavouriteItem(

    @SerializedName("code")
    val code: String,
    @SerializedName("type")
    val type: String
)
