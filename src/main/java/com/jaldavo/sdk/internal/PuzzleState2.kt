/*
 * Gson-mapped state of a puzzle product and its image states, with equality based on both fields.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class PuzzleState2(
    @SerializedName("product_id")
    val productId: String,

    @SerializedName("images")
    val images: MutableList<ImageState2>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PuzzleState2) return false

        if (productId != other.productId) return false
        // List equality compares elements in order, using each ImageState2's own equals.
        if (images != other.images) return false

        return true
    }

    /**
     * Combines both fields with the multiplier 31, so objects that are equal produce the same
     * hash. Changing images after the object is put into a hash set or map changes its hash.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + images.hashCode()
        return result
    }

    override fun toString(): String {
        return "PuzzleState(productId=$productId, images=$images)"
    }
}
