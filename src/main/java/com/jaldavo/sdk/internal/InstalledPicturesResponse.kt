/*
 * Gson-mapped status response that carries a static server string and a list of installed product
 * pictures, with value equality, hashing and a string form built from just those two fields.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.dto.ProductPictureDto

class InstalledPicturesResponse() : StatusResponse() {

    @SerializedName("static_server")
    lateinit var staticServer: String

    @SerializedName("installed_pictures")
    lateinit var installedPictures: List<ProductPictureDto>

    /**
     * Fields inherited from StatusResponse are ignored here, and reading either lateinit field
     * before Gson sets it throws UninitializedPropertyAccessException.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is InstalledPicturesResponse) return false

        if (staticServer != other.staticServer) return false
        if (installedPictures != other.installedPictures) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, so equal responses hash alike.
        var result = staticServer.hashCode()
        result = 31 * result + installedPictures.hashCode()
        return result
    }

    override fun toString(): String {
        return "InstalledPicturesGetResponse(staticServer=$staticServer, installedPictures=$installedPictures)"
    }
}
