/*
 * Gson model of a status response that carries a static server string and a list of installed
 * images, read from the static_server and installed_images keys.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class InstalledImagesResponse2(
    @SerializedName("static_server") val staticServer: String,
    @SerializedName("installed_images") val images: List<AvatarDto>,
) : com.jaldavo.sdk.internal.StatusResponse() {
    /**
     * Labels itself InstalledImagesGetResponse and prints only these two fields.
     */
    override fun toString(): String = "InstalledImagesGetResponse(staticServer=$staticServer, images=$images)"
}
