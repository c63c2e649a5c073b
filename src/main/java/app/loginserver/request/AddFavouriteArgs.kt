/*
 * Gson argument object mapping the code and type JSON keys.
 */
package app.loginserver.request

import com.google.gson.annotations.SerializedName

data class AddFavouriteArgs(
        @SerializedName("code") val code:String,
        @SerializedName("type") val type: String)
