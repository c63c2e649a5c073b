/*
 * Gson-mapped status response carrying a static server string and an installed picture, with value
 * equality over those two fields only. Inherited StatusResponse fields play no part in equals,
 * hashCode or toString.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.dto.ProductPictureDto

class InstalledPicturesAddSharedResponse : StatusResponse() {

    /**
     * Gson fills these lateinit fields, and reading either before it is set throws, including from
     * equals, hashCode or toString.
     */
    @SerializedName("static_server")
    lateinit var staticServer: String
        private set

    @SerializedName("installed_picture")
    lateinit var installedPicture: ProductPictureDto
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is InstalledPicturesAddSharedResponse) return false

        if (staticServer != other.staticServer) return false
        if (installedPicture != other.installedPicture) return false

        return true
    }

    /**
     * Combines the two field hashes as 31 * h1 + h2, over the same fields equals compares, so
     * equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = staticServer.hashCode()
        result = 31 * result + installedPicture.hashCode()
        return result
    }

    override fun toString(): String {
        return "InstalledPicturesAddSharedResponse(staticServer=$staticServer, installedPicture=$installedPicture)"
    }

}
