/*
 * Holds one id string; equality, hash code and text form all depend on the id alone, so equal ids
 * mean equal payloads.
 */
package com.jaldavo.sdk.internal

class IngredientPayload(
    val id: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IngredientPayload) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "IngredientPayload(id=$id)"
    }
}
