/*
 * Holds a Gson-parsed reply with a url, an expiry and a size on top of the StatusResponse fields.
 * Gson fills these by their serialized names, and the url setter is private to the class.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class ProductDownloadFreeResponse : StatusResponse() {
    @SerializedName("url")
    lateinit var url: String
        private set

    @SerializedName("expires")
    private var expires: Long = 0

    @SerializedName("size")
    private var size: Long = 0

    /**
     * Equality and the hash compare only url, expires and size, ignoring the StatusResponse
     * fields; because url is lateinit, these methods throw while it is unset.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductDownloadFreeResponse) return false
        if (url != other.url) return false
        if (expires != other.expires) return false
        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + expires.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductDownloadFreeResponse(url=$url, expires=$expires, size=$size)"
    }
}
