/*
 * Holds the chosen package id and the list scroll position and offset under the Gson keys shown.
 * All three default to 0, and equality covers all three fields.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class CollectionSettings(
    @SerializedName("selected_package")
    private var selectedPackageId: Long = 0L,
    @SerializedName("scroll_position")
    var scrollPosition: Int = 0,
    @SerializedName("scroll_position_offset")
    var scrollOffset: Int = 0
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CollectionSettings) return false

        if (selectedPackageId != other.selectedPackageId) return false
        if (scrollPosition != other.scrollPosition) return false
        if (scrollOffset != other.scrollOffset) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with multiplier 31, so instances that are equal always get equal
        // hashes, as equals requires.
        var result = selectedPackageId.hashCode()
        result = 31 * result + scrollPosition
        result = 31 * result + scrollOffset
        return result
    }

    override fun toString(): String {
        return "CollectionSettings(selectedPackageId=$selectedPackageId, scrollPosition=$scrollPosition, scrollOffset=$scrollOffset)"
    }
}
