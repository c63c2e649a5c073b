/*
 * Same code and type JSON fields as AddFavouriteArgs, mapped through Gson.
 */
package app.loginserver.request

import com.google.gson.annotations.SerializedName

data class DelFavouriteArgs(
        @SerializedName("code") val code:String,
        @SerializedName("type") val type: String)
