/*
 * Gson fills the static server and installed image of this StatusResponse subclass. Equality,
 * hashing and text use only these two fields.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class InstalledImagesResponse : StatusResponse() {

    @SerializedName("static_server")
    lateinit var staticServer: String
        private set

    @SerializedName("installed_image")
    lateinit var installedImage: AvatarDto
        private set

    /**
     * Reading a lateinit field that Gson left unset throws here. Fields inherited from
     * StatusResponse play no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstalledImagesResponse) return false
        if (staticServer != other.staticServer) return false
        if (installedImage != other.installedImage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = staticServer.hashCode()
        result = 31 * result + installedImage.hashCode()
        return result
    }

    override fun toString(): String {
        return "InstalledImagesAddSharedResponse(staticServer=$staticServer, installedImage=$installedImage)"
    }
}
