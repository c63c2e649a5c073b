/*
 * Gson model of the reply to creating a social puzzle: an integer id and string fields for the
 * method, base URL, identifier, link, image and three icon sizes.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null in Kotlin, but Gson fills fields by reflection, so absent keys can still
 * leave nulls.
 */
data class SocialPuzzleCreateResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("method") val method: String,
    @SerializedName("base_url") val baseUrl: String,
    @SerializedName("identifier") val identifier: String,
    @SerializedName("link") val link: String,
    @SerializedName("image") val image: String,
    @SerializedName("icon_small") val iconSmall: String,
    @SerializedName("icon_medium") val iconMedium: String,
    @SerializedName("icon_big") val iconBig: String
) : BaseResponse()
