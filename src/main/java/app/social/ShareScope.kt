/*
 * Lists the two audiences a share can target, each read from and written to JSON by Gson as a
 * lowercase string.
 */
package app.social

import com.google.gson.annotations.SerializedName

enum class ShareScope {
    @SerializedName("world") WORLD,
    @SerializedName("friends") FRIENDS
}
