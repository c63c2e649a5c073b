/*
 * Gives the screen title for a collection type, as a suspend call.
 */
package com.rentania.mpuzzle.android.game.fragments.packages

interface PackagesTextProvider {
    suspend fun getTitle(packagesCollectionType: PackagesCollectionType): String
}
