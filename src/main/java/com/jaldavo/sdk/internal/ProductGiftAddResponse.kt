/*
 * Holds a Gson-mapped reply to adding a gift product, extending StatusResponse with a gift error
 * code, the gift, a static server and the product. Setters are private, so values come only from
 * deserialization.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class ProductGiftAddResponse : StatusResponse() {

    @SerializedName("gift_error")
    var giftError: Int = 0
        private set
    @SerializedName("gift_product")
    var gift: GiftDto? = null
        private set
    /**
     * Reading staticServer or product while unset throws UninitializedPropertyAccessException.
     * equals, hashCode and toString read both, so they fail on such an instance.
     */
    @SerializedName("static_server")
    lateinit var staticServer: String
        private set
    @SerializedName("product")
    lateinit var product: Product
        private set

    /**
     * Only the four fields declared here are compared, not those of StatusResponse. hashCode uses
     * the same fields, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductGiftAddResponse) return false

        if (giftError != other.giftError) return false
        if (gift != other.gift) return false
        if (staticServer != other.staticServer) return false
        if (product != other.product) return false

        return true
    }

    override fun hashCode(): Int {
        var result = giftError
        result = 31 * result + (gift?.hashCode() ?: 0)
        result = 31 * result + staticServer.hashCode()
        result = 31 * result + product.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductGiftAddResponse(giftError=$giftError, gift=$gift, staticServer=$staticServer, product=$product)"
    }
}
