/*
 * Holds a promo banner product's id and code, which Gson fills from JSON by their serialized
 * names, with value equality on both fields.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class PromoBannerProduct {

    @SerializedName("id")
    var id: Long = 0
        private set

    /**
     * Reading code before it is set throws; hashCode and toString always read it, and equals reads
     * it only when the ids match.
     */
    @SerializedName("code")
    lateinit var code: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoBannerProduct) return false

        if (id != other.id) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + code.hashCode()
        return result
    }

    override fun toString(): String {
        return "PromoBannerProductDto(id=$id, code=$code)"
    }


}
