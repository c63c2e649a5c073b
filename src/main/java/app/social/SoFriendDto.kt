/*
 * Carries a name, network and user id, each read by Gson from its annotated JSON key.
 */
package app.social

import com.google.gson.annotations.SerializedName

class SoFriendDto(
        @SerializedName("name")
        val name: String,

        @SerializedName("network")
        val network: String,

        @SerializedName("user_id")
        val userId: String
)
