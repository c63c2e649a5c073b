/*
 * Returns the user photo package from the presenter's user photo source, or null when the source
 * has none.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import app.localization.PackageInfo2

class UserPhotoPackageLoader(
    private val presenter: ListPuzzleSelectorPresenterImpl,
) {
    operator fun invoke(): PackageInfo2? {
        presenter.userPhotoSource.getUserPhotoPackage()?.let { puzzleListItem ->
            return puzzleListItem
        }
        return null
    }
}
