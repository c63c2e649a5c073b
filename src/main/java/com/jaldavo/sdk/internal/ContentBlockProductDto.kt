/*
 * Gson-mapped product reference of a content block, filled from the "id" and "code" JSON fields,
 * with value equality over both fields.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class ContentBlockProductDto {
    @SerializedName("id")
    var id: Long = 0
        private set

    @SerializedName("code")
    lateinit var code: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentBlockProductDto) return false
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
        return "ContentBlockProductDto(id=$id, code=$code)"
    }

}
