/*
 * Gson-mapped pair of an id string and an integer count, read from the JSON keys id and count. Two
 * configs are equal only when both fields match, and hashCode mixes both fields with a 31
 * multiplier.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal class IngredientCountConfig(
    @SerializedName("id")
    val id: String,
    @SerializedName("count")
    val count: Int,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IngredientCountConfig) return false

        if (id != other.id) return false
        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + count.hashCode()
        return result
    }

    override fun toString(): String {
        return "IngredientCountConfig(id=$id, count=$count)"
    }
}
