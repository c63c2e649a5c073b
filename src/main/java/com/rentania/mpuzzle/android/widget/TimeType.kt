/*
 * Selects the local or server clock; fromId returns null for an unknown id.
 */
package com.rentania.mpuzzle.android.widget

enum class TimeType(val id: Int) {
    LOCAL(0), SERVER(1);

    companion object {
        fun fromId(id: Int) = entries.find { it.id == id }
    }
}
