/*
 * Names the three ranks at which elements are added or removed.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.data

enum class ElementRank {
    HEADER,
    MIDDLE,
    FOOTER
}
