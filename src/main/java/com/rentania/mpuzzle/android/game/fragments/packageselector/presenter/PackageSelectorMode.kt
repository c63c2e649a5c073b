/*
 * Lists the modes the package selector can be opened in; PackageSelectorParams carries the chosen
 * mode.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

enum class PackageSelectorMode {
    PACKAGE,
    SINGLE_PUZZLES_BLOCK,
    SINGLE_PUZZLES,
    TUTORIAL_PUZZLES,
    ANNIVERSARY_BLOCK,
    STARTED_PUZZLES
}
