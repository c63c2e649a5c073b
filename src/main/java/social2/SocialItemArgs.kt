/*
 * Gson argument body naming an item by its identifier, together with a user id and a network.
 */
package social2

import com.google.gson.annotations.SerializedName

class SocialItemArgs(
        @SerializedName("identifier") val identifier: String,
        @SerializedName("user_id") val userId: String,
        @SerializedName("network") val network: String
)
