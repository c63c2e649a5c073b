/*
 * Value wrapper around a list of display features, whose equality and hash code follow the list.
 */
package com.jaldavo.sdk.internal

import kotlin.collections.joinToString

class WindowLayoutInfo2(val displayFeatures: List<DisplayFeatureInfo>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return if (other is WindowLayoutInfo2) {
            displayFeatures == other.displayFeatures
        } else {
            false
        }
    }

    override fun hashCode(): Int = displayFeatures.hashCode()

    /**
     * Two features a and b print as WindowLayoutInfo{ DisplayFeatures[a, b] }.
     */
    override fun toString(): String {
        return displayFeatures.joinToString(", ", "WindowLayoutInfo{ DisplayFeatures[", "] }")
    }
}
