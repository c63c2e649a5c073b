/*
 * Identifies a user by network and id, serialized under the short keys "nw" and "nid".
 */
package social2

import com.google.gson.annotations.SerializedName

class SocialUserKey(
        @SerializedName("nw")
        val network: String,
        @SerializedName("nid")
        val id: String
)
