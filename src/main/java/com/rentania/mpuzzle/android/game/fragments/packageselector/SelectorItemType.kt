/*
 * Kinds of items in the selector: package, puzzle or showcase.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

enum class SelectorItemType {
    PACKAGE,
    PUZZLE,
    SHOWCASE
}
