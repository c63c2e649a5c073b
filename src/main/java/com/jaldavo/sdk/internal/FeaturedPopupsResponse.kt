/*
 * Gson fills featuredPopups from the "featured_popups" JSON key, leaving it null when absent.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class FeaturedPopupsResponse(
    @SerializedName("featured_popups") val featuredPopups: List<FeaturedPopupDto>? = null,
) : StatusResponse()
