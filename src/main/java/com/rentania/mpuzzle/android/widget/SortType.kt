/*
 * Enumerates three sort-order constants for widgets, including an UNDEFINED value alongside two
 * directional options.
 */
package com.rentania.mpuzzle.android.widget

enum class SortType {
    UNDEFINED,
    LEFT_UP,
    RIGHT_UP
}
