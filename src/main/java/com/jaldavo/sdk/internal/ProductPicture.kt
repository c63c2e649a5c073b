/*
 * Pairs a product code with one of its pictures, the picture's update time and an integer share
 * type, all fixed at construction. getShareState turns that integer into a ShareState value.
 * Equality, hashing and the string form cover all four fields.
 */
package com.jaldavo.sdk.internal

import java.util.Date
import app.puzzle.model.Picture
import com.rentania.mpuzzle.android.showcase.ShareState

class ProductPicture(
    val productCode: String,
    val updatedAt: Date,
    val picture: Picture,
    val shareType: Int
) {

    /**
     * Only 0, 1 and 2 map to a state. Any other value, such as 3 or -1, returns null, so callers
     * must handle null.
     */
    fun getShareState(): ShareState? {
        return when (shareType) {
            0 -> ShareState.NOT_SHARED
            1 -> ShareState.SHARED_OPEN
            2 -> ShareState.SHARED_HIDDEN
            else -> null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductPicture) return false

        if (productCode != other.productCode) return false
        if (updatedAt != other.updatedAt) return false
        if (picture != other.picture) return false
        if (shareType != other.shareType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productCode.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + picture.hashCode()
        result = 31 * result + shareType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductPicture(productCode=$productCode, updatedAt=$updatedAt, picture=$picture, shareType=$shareType)"
    }
}
