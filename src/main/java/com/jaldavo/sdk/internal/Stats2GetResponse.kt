/*
 * Response wrapper holding one Gson-mapped data object. Equality, hash and string form depend only
 * on data and ignore StatusResponse state.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class Stats2GetResponse : StatusResponse() {
    @SerializedName(value = "data")
    lateinit var data: Stats2Data
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stats2GetResponse) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        return result
    }

    override fun toString(): String {
        return "Stats2GetResponse(data=$data)"
    }
}
