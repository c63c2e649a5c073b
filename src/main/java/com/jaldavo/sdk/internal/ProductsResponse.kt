/*
 * Extends StatusResponse with a static server, a revision and a product list, which Gson fills
 * from the response. Code outside the class can read these fields but cannot set them.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class ProductsResponse : StatusResponse() {
    @SerializedName("static_server")
    var staticServer: String? = null
        private set

    @SerializedName("revision")
    var revision: Long = 0
        private set

    @SerializedName("products")
    var products: List<Product>? = null
        private set

    /**
     * Equality and hashing use only these three fields and ignore anything in StatusResponse. Two
     * null servers or two null lists compare as equal, and a null value hashes to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductsResponse) return false

        if (staticServer != other.staticServer) return false
        if (revision != other.revision) return false
        if (products != other.products) return false

        return true
    }

    override fun hashCode(): Int {
        var result = staticServer?.hashCode() ?: 0
        result = 31 * result + revision.hashCode()
        result = 31 * result + (products?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProductsResponse(staticServer=$staticServer, revision=$revision, products=$products)"
    }
}
