/*
 * Defines a suspending loader, called like a function, that returns puzzle models.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

interface PicturePackageModelsLoader {
    suspend operator fun invoke(): List<SinglePuzzleModel>
}
