package app.api.dto

import app.dto.FeaturedPopupDto
import com.google.gson.annotations.SerializedName

/**
 * The featured popups of the showcase; null when the key is absent.
 */
data class FeaturedPopups(
    @SerializedName("featured_popups") val featuredPopups: List<FeaturedPopupDto>? = null
) : BaseResponse()
