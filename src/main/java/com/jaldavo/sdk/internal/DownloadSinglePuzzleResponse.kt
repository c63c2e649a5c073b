/*
 * Gson-mapped response that adds a static_server string and an installed_image AvatarDto to the
 * StatusResponse fields. Equality, hashing and text form use only these two fields and never call
 * super, so any StatusResponse state is ignored when two responses are compared.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class DownloadSinglePuzzleResponse(
    @SerializedName("static_server")
    var staticServer: String,

    @SerializedName("installed_image")
    var installedImage: AvatarDto,
) : StatusResponse() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadSinglePuzzleResponse) return false

        if (staticServer != other.staticServer) return false
        if (installedImage != other.installedImage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = staticServer.hashCode()
        // The 31-multiplier combine means equal responses always give equal hashes.
        result = 31 * result + installedImage.hashCode()
        return result
    }

    override fun toString(): String {
        return "DownloadSinglePuzzleResponse(staticServer=$staticServer, installedImage=$installedImage)"
    }
}
