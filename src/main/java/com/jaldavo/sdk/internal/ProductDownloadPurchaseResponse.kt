/*
 * A status response that also carries a download url, an expiry and a size, which Gson reads from
 * JSON.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class ProductDownloadPurchaseResponse : StatusResponse() {
    @SerializedName("url")
    var url = ""
        /**
         * With private setters, the fields are filled only through Gson reflection, and callers
         * can read only url.
         */
        private set

    @SerializedName("expires")
    private var expires = 0L

    @SerializedName("size")
    private var size = 0L

    /**
     * Equality and hashCode both use only url, expires and size, so equal responses hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ProductDownloadPurchaseResponse) return false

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
        return "ProductDownloadPurchaseResponse(url=$url, expires=$expires, size=$size)"
    }
}
