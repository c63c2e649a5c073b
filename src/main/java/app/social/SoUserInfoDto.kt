/*
 * Gson model holding a user's country, name and platform as non-null strings.
 */
package app.social

import com.google.gson.annotations.SerializedName

data class SoUserInfoDto(
    @SerializedName("country") var country: String,
    @SerializedName("name") var name: String,
    @SerializedName("platform") var platform: String
)
