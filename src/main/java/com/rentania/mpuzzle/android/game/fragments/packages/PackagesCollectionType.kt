/*
 * Two kinds of package collection, with a check for the main one.
 */
package com.rentania.mpuzzle.android.game.fragments.packages

enum class PackagesCollectionType {
    MAIN, ASSEMBLED;

    fun isMain(): Boolean = this == MAIN
}
