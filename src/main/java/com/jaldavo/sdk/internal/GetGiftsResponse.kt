/*
 * Gson response body whose gift_products array is read into elroTix. Equality, hashing and the
 * text form use only that list.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class GetGiftsResponse : StatusResponse() {
    @SerializedName("gift_products")
    lateinit var elroTix: List<GiftDto>
        /**
         * Gson assigns the field reflectively despite the private setter. Reading it before
         * parsing throws, because it is lateinit.
         */
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is GetGiftsResponse) return false

        if (this.elroTix != other.elroTix) return false

        return true
    }

    override fun hashCode(): Int {
        return elroTix.hashCode()
    }

    override fun toString(): String {
        return "GetGiftsResponse(gifts=${elroTix})"
    }
}
