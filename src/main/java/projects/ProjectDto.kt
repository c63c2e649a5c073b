package projects

import com.google.gson.annotations.SerializedName

/**
 * One project promoted in this game, as the server sends it.
 */
data class ProjectDto(
    @SerializedName("bundle_id")
    val bundleId: String,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("link")
    val link: String,
    @SerializedName("banner")
    val banner: String,
    @SerializedName("app_id")
    val appId: String
)
