/*
 * Derives the completed-packs tutorial state from GameSettings. checkCompletedPacks sets the need
 * flag when any internal or external package is completed. needTutorial stays true until
 * onTutorialCompleted marks the tutorial shown.
 */
package com.rentania.mpuzzle.android.completedpacks

import app.localization.PackageType
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.database.SocialPuzzleStore

class CompletedPacksManagerImpl(
    private val appSettings: GameSettings,
    private val dbPackagesRepository: SocialPuzzleStore
) : CompletedPacksManager {

    override suspend fun checkCompletedPacks() {
        // Returns early once the tutorial is shown or already needed, so the database is not
        // queried again.
        if (appSettings.isCompletedPacksTutorialShown || appSettings.needCompletedPacksTutorial()) return
        val packages = dbPackagesRepository.getPackageInfosAsync(
            arrayOf(PackageType.INTERNAL, PackageType.EXTERNAL)
        ) ?: return
        if (packages.any { it.isCompleted }) {
            onCompletePack()
        }
    }

    /**
     * Both flags are needed: true only after a pack completes and before the tutorial is marked
     * shown.
     */
    override fun needTutorial(): Boolean =
        appSettings.needCompletedPacksTutorial() && !appSettings.isCompletedPacksTutorialShown

    override fun onCompletePack() {
        appSettings.setNeedCompletedPacksTutorial(true)
    }

    override fun onTutorialCompleted() {
        appSettings.isCompletedPacksTutorialShown = true
    }


}
