/*
 * Gson model with a type string and a numeric id, read from the JSON keys "type" and "id";
 * equality and hash use both fields.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal class BlocksOrderDto {

    /**
     * Although it is declared val, Gson assigns it by reflection when the key is present.
     */
    @SerializedName("type")
    val type: String = ""

    @SerializedName("id")
    var id: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlocksOrderDto) return false
        if (type != other.type) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "BlocksOrderDto(type=$type, id=$id)"
    }
}
